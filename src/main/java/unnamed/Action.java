/*
 * Base for a unit of work that subclasses supply through run.
 */
package unnamed;

public abstract class Action {

    public abstract void run();
}
