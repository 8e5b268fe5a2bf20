/*
 * Single-method callback that produces an untyped Object result on demand.
 */
package unnamed;

public interface Supplier {
    Object apply();
}
