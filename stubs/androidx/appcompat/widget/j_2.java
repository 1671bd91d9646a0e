// Stand-in for appcompat's j: only kind 10 is used.
package androidx.appcompat.widget;

import androidx.work.impl.workers.ConstraintTrackingWorker;
import future.ResultFuture;
import worker.RetryResult;

public class j_2 implements Runnable {
  public final Object a;
  public final Object b;
  public j_2(int kind, Object a, Object b) { this.a = a; this.b = b; }
  public void run() {
    ConstraintTrackingWorker worker = (ConstraintTrackingWorker) a;
    synchronized (worker.y) {
      try {
        worker.A.set(worker.z ? new RetryResult() : ((ResultFuture) b).get());
      } catch (Exception e) {
        worker.a();
      }
    }
  }
}
