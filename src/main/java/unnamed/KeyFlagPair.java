/*
 * Value pair of a key and a flag. equals compares both fields, and hashCode mixes them with the
 * 1000003 multiplier. The key must be non-null for either method.
 */
package unnamed;

public final class KeyFlagPair {
    public final EntryKey key;
    public final boolean flag;
    public KeyFlagPair(EntryKey k, boolean t) {
        this.key = k;
        this.flag = t;
    }
    @Override
    public final boolean equals(Object prev) {
        if (prev instanceof KeyFlagPair) {
            KeyFlagPair o = (KeyFlagPair) prev;
            return o.key.equals(this.key) && o.flag == this.flag;
        }
        return false;
    }
    @Override
    public final int hashCode() {
        final int i;
        i = (this.key.hashCode() ^ 1000003) * 1000003 ^ Boolean.valueOf(this.flag).hashCode();
        return i;
    }
}
