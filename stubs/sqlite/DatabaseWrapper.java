// Stand-in for Room's SupportSQLiteDatabase.
package sqlite;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseWrapper {
  public final SQLiteDatabase database;
  public DatabaseWrapper(SQLiteDatabase database) { this.database = database; }
  public void beginTransaction() { database.beginTransaction(); }
  public void setTransactionSuccessful() { database.setTransactionSuccessful(); }
  public void endTransaction() { database.endTransaction(); }
}
