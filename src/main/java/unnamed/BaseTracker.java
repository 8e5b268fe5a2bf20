/*
 * Abstract BaseHandler subclass that adds no members of its own.
 */
package unnamed;

public abstract class BaseTracker extends BaseHandler
{

}
