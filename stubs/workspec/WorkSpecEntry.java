// Stand-in for WorkManager's WorkSpec and its dao.
package workspec;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class WorkSpecEntry {
  public final String id;
  public final boolean requiresNetwork;
  public final boolean requiresCharging;
  public WorkSpecEntry(String id, boolean requiresNetwork, boolean requiresCharging) {
    this.id = id;
    this.requiresNetwork = requiresNetwork;
    this.requiresCharging = requiresCharging;
  }
  public static class Dao {
    public final SQLiteDatabase database;
    public Dao(SQLiteDatabase database) {
      this.database = database;
    }
    // Null when no spec is stored under the id.
    public WorkSpecEntry getWorkSpec(String id) {
      try (Cursor cursor = database.rawQuery(
          "SELECT requires_network, requires_charging FROM WorkSpec WHERE id = ?", new String[] {id})) {
        return cursor.moveToFirst()
            ? new WorkSpecEntry(id, cursor.getInt(0) != 0, cursor.getInt(1) != 0) : null;
      }
    }
  }
}
