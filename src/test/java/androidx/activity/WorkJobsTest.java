/*
 * Tests background workers and table invalidation. Worker must run doWork on its executor and pass
 * its result or exception out through its future. ConstraintTrackingWorker builds its delegate
 * from a class name in the input data and reads the work id's WorkSpec row from WorkRuntime's
 * database; it then yields the delegate's result, a FailureResult or a RetryResult. TableTracker's
 * refresh job (kind 8) must reset flagged tables and cope with a closed database.
 */
package androidx.activity;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import com.google.common.util.concurrent.ListenableFuture;
import invalidation.TableTracker;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import worker.FailureResult;
import worker.RetryResult;
import workruntime.WorkRuntime;

@RunWith(RobolectricTestRunner.class)
public class WorkJobsTest {
  /**
   * Static because Echo instances are built by reflection, so the test holds no reference to them;
   * only the retry test resets it.
   */
  static int runs;
  final Context app = RuntimeEnvironment.getApplication();
  final String echo = Echo.class.getName();

  // Returns the thread it ran on; input "fail" makes it throw.
  public static class Echo extends Worker {
    /**
     * Public, static and with exactly this constructor because WorkerFactory finds the constructor
     * by reflection.
     */
    public Echo(Context context, WorkerParameters params) { super(context, params); }
    public Object doWork() {
      runs++;
      if (getInputData().values.containsKey("fail")) {
        throw new IllegalStateException("boom");
      }
      // Returning the thread lets a test tell the executor's thread apart from the caller's.
      return Thread.currentThread();
    }
  }

  WorkerParameters params(Executor executor, String key, String value) {
    Data input = new Data();
    input.values.put(key, value);
    return new WorkerParameters(UUID.randomUUID(), input, executor);
  }

  // Runs a tracking worker for className; a spec is stored unless network is null.
  Object track(String className, Integer network, int charging) throws Exception {
    // Runnable::run executes tasks inline on the test thread, so the delegate also runs there.
    WorkerParameters p = params(Runnable::run,
        "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", className);
    if (network != null) {
      // Values go in by position as id, network, charging. A 1 asks for that constraint, as the
      // retry test shows.
      WorkRuntime.getInstance(app).database.openHelper.database.execSQL(
          "INSERT INTO WorkSpec VALUES (?, ?, ?)", new Object[] {p.id.toString(), network, charging});
    }
    // The 5 s timeout makes a future that never completes fail the test instead of hanging it.
    return new ConstraintTrackingWorker(app, p).startWork().get(5, SECONDS);
  }

  @Test
  public void workerRunsDoWorkInTheBackgroundAndKeepsItsError() throws Exception {
    Executor pool = Executors.newSingleThreadExecutor();
    assertNotSame(Thread.currentThread(), new Echo(app, params(pool, "", "")).startWork().get(5, SECONDS));
    ListenableFuture<Object> failed = new Echo(app, params(pool, "fail", "")).startWork();
    ExecutionException e = assertThrows(ExecutionException.class, () -> failed.get(5, SECONDS));
    assertEquals("boom", e.getCause().getMessage());
  }

  @Test
  public void trackingWorkerGivesTheDelegatesResultWhenConstraintsHold() throws Exception {
    shadowOf(app.getSystemService(BatteryManager.class)).setIsCharging(true);
    // Charging is switched on because the row asks for it; assertSame shows that the delegate's
    // own result object comes back, namely the inline test thread.
    assertSame(Thread.currentThread(), track(echo, 1, 1));
  }

  @Test
  public void trackingWorkerFailsWithoutDelegateOrSpec() throws Exception {
    // A missing class name, an unknown class and a missing WorkSpec row each end in FailureResult.
    assertTrue(track(null, 0, 0) instanceof FailureResult);
    assertTrue(track("no.such.Worker", 0, 0) instanceof FailureResult);
    assertTrue(track(echo, null, 0) instanceof FailureResult);
  }

  @Test
  public void trackingWorkerRetriesWithoutRunningWhenAConstraintFails() throws Exception {
    runs = 0;
    shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    assertTrue(track(echo, 1, 0) instanceof RetryResult);
    assertTrue(track(echo, 0, 1) instanceof RetryResult);
    // With no active network, (1, 0) fails on network and (0, 1) fails on charging, since the
    // shadow battery is not charging unless set; runs stays 0, so doWork was never called.
    assertEquals(0, runs);
  }

  @Test
  public void refreshResetsFlaggedTablesOnceAndLogsAClosedDatabase() {
    TableTracker tracker = new TableTracker(new WorkRuntime.Database(app));
    tracker.ensureInitialized();
    SQLiteDatabase db = tracker.database.openHelper.database;
    String log = "room_table_modification_log";
    // Rows are (table_id, invalidated), with tables 1 and 3 flagged; a run with pendingRefresh set
    // must clear that flag and every invalidated mark.
    db.execSQL("INSERT INTO " + log + " VALUES (1, 1), (2, 0), (3, 1)");
    TaskRunnable refresh = new TaskRunnable(8, tracker);
    tracker.pendingRefresh.set(true);
    refresh.run();
    assertFalse(tracker.pendingRefresh.get());
    assertEquals(0, DatabaseUtils.longForQuery(db, "SELECT SUM(invalidated) FROM " + log, null));
    db.execSQL("UPDATE " + log + " SET invalidated = 1 WHERE table_id = 2");
    refresh.run();
    // After table 2 alone is flagged again, only {2} is reported.
    assertEquals(Set.of(2), refresh.checkUpdatedTable());
    db.close();
    tracker.pendingRefresh.set(true);
    refresh.run();
    // With the database closed, the run must log one ROOM entry rather than throw.
    assertEquals(1, ShadowLog.getLogsForTag("ROOM").size());
  }
}
