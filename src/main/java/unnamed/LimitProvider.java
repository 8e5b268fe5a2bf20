/*
 * Returns the same fixed limit, 1073741823, on every call.
 */
package unnamed;

public final class LimitProvider {
  public int limit() {
    return 1073741823;
  }
}
