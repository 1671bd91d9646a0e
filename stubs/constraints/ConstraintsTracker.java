// Stand-in for WorkManager's constraint tracker.
package constraints;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import java.util.List;
import java.util.concurrent.Executor;
import workspec.WorkSpecEntry;

public class ConstraintsTracker {
  public final ConstraintTrackingWorker worker;
  public final boolean online;
  public final boolean charging;
  public ConstraintsTracker(Context context, Executor executor, ConstraintTrackingWorker worker) {
    this.worker = worker;
    var network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
    online = network != null && network.isConnected();
    charging = context.getSystemService(BatteryManager.class).isCharging();
  }
  public void replace(List<WorkSpecEntry> specs) {
    for (WorkSpecEntry spec : specs) {
      worker.areConstraintsUnmet |= spec.requiresNetwork && !online || spec.requiresCharging && !charging;
    }
  }
  /**
   * Ignores the id and reports the flag left by replace for every work item, unlike WorkManager,
   * which checks the constraints of that work.
   */
  public boolean areAllConstraintsMet(String id) { return !worker.areConstraintsUnmet; }
}
