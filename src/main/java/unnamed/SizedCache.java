/*
 * BoundedCache subclass that passes only its size limit through to its parent.
 */
package unnamed;

public final class SizedCache extends BoundedCache {

  public SizedCache(final int size) {
    super(size);
  }
}
