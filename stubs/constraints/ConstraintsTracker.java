// Stand-in for WorkManager's constraint tracker: reads network and charging once.
package constraints;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import java.util.List;
import java.util.concurrent.Executor;
import workspec.WorkSpecEntry;

public class ConstraintsTracker {
  public final ConstraintTrackingWorker worker;
  public final boolean online;
  public final boolean charging;
  // The checks need no executor.
  public ConstraintsTracker(Context context, Executor executor, ConstraintTrackingWorker worker) {
    this.worker = worker;
    NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
    online = network != null && network.isConnected();
    charging = context.getSystemService(BatteryManager.class).isCharging();
  }
  public void replace(List<WorkSpecEntry> specs) {
    for (WorkSpecEntry spec : specs) {
      worker.z |= spec.requiresNetwork && !online || spec.requiresCharging && !charging;
    }
  }
  // A tracker serves one worker, whose z answers for its spec.
  public boolean areAllConstraintsMet(String id) { return !worker.z; }
}
