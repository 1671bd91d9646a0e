// Stand-in for WorkManager's ConstraintTrackingWorker.
package androidx.work.impl.workers;

import android.content.Context;
import androidx.activity.b_2;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import future.ResultFuture;
import worker.FailureResult;

public class ConstraintTrackingWorker extends ListenableWorker {
  public static final String C = "ConstraintTracking";
  public final WorkerParameters x;
  public final Object y = new Object();
  public volatile boolean z;
  public final ResultFuture A = new ResultFuture();
  public ListenableWorker B;
  public ConstraintTrackingWorker(Context context, WorkerParameters params) { super(context, params); x = params; }
  public ResultFuture startWork() {
    getBackgroundExecutor().execute(new b_2(10, this));
    return A;
  }
  public void a() { A.set(new FailureResult()); }
}
