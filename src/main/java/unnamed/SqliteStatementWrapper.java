/*
 * Wraps a SQLiteStatement so execute runs it as an update or delete, discarding the affected-row
 * count.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class SqliteStatementWrapper extends SqliteStatementBase
{
    
    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement statement)
    {
        super( statement, 1 );
        
        this.statement = statement;
    }

    public final void execute()
    {
        statement.executeUpdateDelete();        
    }
}
