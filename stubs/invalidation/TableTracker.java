// Stand-in for Room's invalidation tracker.
package invalidation;

import android.database.sqlite.SQLiteStatement;
import androidx.arch.core.internal.SafeIterableMap;
import java.util.concurrent.atomic.AtomicBoolean;
import workruntime.WorkRuntime;

public class TableTracker {
  public final WorkRuntime.Database database;
  public final AtomicBoolean pendingRefresh = new AtomicBoolean();
  public final SafeIterableMap<Object, ObserverEntry> observerMap = new SafeIterableMap<>();
  public SQLiteStatement cleanupStatement;
  public TableTracker(WorkRuntime.Database database) { this.database = database; }
  // False when the database is closed before the log table exists.
  public boolean ensureInitialized() {
    var db = database.openHelper.database;
    if (cleanupStatement == null && db.isOpen()) {
      db.execSQL("CREATE TEMP TABLE room_table_modification_log (table_id INTEGER PRIMARY KEY,"
          + " invalidated INTEGER NOT NULL DEFAULT 0)");
      cleanupStatement = db.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1");
    }
    // Once the statement exists, this stays true even after the database closes, unlike Room,
    // which returns false for a closed database.
    return cleanupStatement != null;
  }
}
