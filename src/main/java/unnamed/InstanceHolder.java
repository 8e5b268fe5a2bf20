/*
 * Holds one mutable static reference to an InstanceHolder.
 */
package unnamed;

public final class InstanceHolder
{
    public static InstanceHolder instance;
}
