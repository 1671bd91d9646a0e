// Stand-in for WorkManager's ConstraintTrackingWorker.
package androidx.work.impl.workers;

import android.content.Context;
import androidx.activity.TaskRunnable;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import future.ResultFuture;
import worker.FailureResult;

public class ConstraintTrackingWorker extends ListenableWorker {
  public static final String TAG = "ConstraintTracking";
  public final WorkerParameters workerParameters;
  public final Object lock = new Object();
  public volatile boolean areConstraintsUnmet;
  public final ResultFuture future = new ResultFuture();
  public ListenableWorker delegate;
  public ConstraintTrackingWorker(Context context, WorkerParameters params) { super(context, params); workerParameters = params; }
  public ResultFuture startWork() {
    getBackgroundExecutor().execute(new TaskRunnable(10, this));
    return future;
  }
  public void setFutureFailed() { future.set(new FailureResult()); }
}
