// Stand-in for the task run once a constraint-tracking delegate finished (kind 10, the one used).
package androidx.appcompat.widget;

import androidx.work.impl.workers.ConstraintTrackingWorker;
import com.google.common.util.concurrent.ListenableFuture;
import worker.RetryResult;

public class DelegateResultTask implements Runnable {
  public final ConstraintTrackingWorker worker;
  public final ListenableFuture<Object> future;
  public DelegateResultTask(int kind, ConstraintTrackingWorker worker, ListenableFuture<Object> future) { this.worker = worker; this.future = future; }
  public void run() {
    synchronized (worker.lock) {
      try {
        worker.future.set(worker.areConstraintsUnmet ? new RetryResult() : future.get());
      } catch (Exception e) {
        worker.setFutureFailed();
      }
    }
  }
}
