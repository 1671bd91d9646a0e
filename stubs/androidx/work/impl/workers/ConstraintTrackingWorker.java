// Stand-in for WorkManager's ConstraintTrackingWorker.
package androidx.work.impl.workers;

import android.content.Context;
import androidx.activity.TaskRunnable;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import worker.FailureResult;

public class ConstraintTrackingWorker extends ListenableWorker {
  public static final String TAG = "ConstraintTracking";
  public final WorkerParameters workerParameters;
  public final Object lock = new Object();
  /**
   * Nothing in this stub sets this flag. WorkManager's class sets it when constraints stop
   * holding.
   */
  public volatile boolean areConstraintsUnmet;
  public final SettableFuture<Object> future = SettableFuture.create();
  public ListenableWorker delegate;
  public ConstraintTrackingWorker(Context context, WorkerParameters params) { super(context, params); workerParameters = params; }
  public ListenableFuture<Object> startWork() {
    getBackgroundExecutor().execute(new TaskRunnable(10, this));
    return future;
  }
  public void setFutureFailed() { future.set(new FailureResult()); }
}
