/*
 * Closeable source of a writable database handle, with a switch for write-ahead logging.
 */
package unnamed;

import java.io.Closeable;

public interface DatabaseHelper extends Closeable {
    void setWriteAheadLoggingEnabled(boolean enabled);
    SqliteStatementBase getWritableDatabase();
}
