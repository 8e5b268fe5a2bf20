package unnamed;

import java.util.Iterator;

/**
 * Iterator that does not support removal.
 */

public abstract class ReadOnlyIterator implements Iterator {


    /**
     * Always throws, so elements can never be removed through this iterator.
     */
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
