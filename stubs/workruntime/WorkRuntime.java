// Stand-in for WorkManager's runtime and its Room database (in memory).
package workruntime;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.google.android.gms.internal.measurement.Query;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import sqlite.DatabaseWrapper;
import workspec.WorkSpecEntry;

public class WorkRuntime {
  static WorkRuntime instance;
  public final Database database;
  WorkRuntime(Context context) { database = new Database(context); }
  public static synchronized WorkRuntime getInstance(Context context) {
    if (instance == null) {
      instance = new WorkRuntime(context);
    }
    return instance;
  }
  public static class Database {
    public final ReentrantReadWriteLock closeLock = new ReentrantReadWriteLock();
    public final OpenHelper openHelper;
    public boolean writeAheadLogging;
    public Database(Context context) { openHelper = new OpenHelper(context); }
    public Cursor query(Query query) { return openHelper.database.rawQuery(query.sql, null); }
    public Database workSpecDao() { return this; }
    public WorkSpecEntry getWorkSpec(String id) {
      try (Cursor cursor = openHelper.database.rawQuery("SELECT * FROM WorkSpec WHERE id = ?", new String[] {id})) {
        return cursor.moveToFirst() ? new WorkSpecEntry(id, cursor.getInt(1) != 0, cursor.getInt(2) != 0) : null;
      }
    }
  }
  // Keeps its one connection, even once closed.
  public static class OpenHelper {
    public final SQLiteDatabase database;
    OpenHelper(Context context) {
      // A null name makes SQLite keep this database in memory, so WorkSpec rows last only as long
      // as the process, unlike WorkManager's database, which is stored on disk.
      database = new SQLiteOpenHelper(context, null, null, 1) {
        public void onCreate(SQLiteDatabase db) {
          db.execSQL("CREATE TABLE WorkSpec (id TEXT PRIMARY KEY, requires_network INTEGER, requires_charging INTEGER)");
        }
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
      }.getWritableDatabase();
    }
    public DatabaseWrapper getWritableDatabase() { return new DatabaseWrapper(database); }
  }
}
