// Stand-in for WorkManager's logger.
package worker;

import android.util.Log;

public class WorkLogger {
  /**
   * Makes a new logger on each call, unlike WorkManager, which hands back one shared logger.
   */
  public static WorkLogger get() { return new WorkLogger(); }
  public void error(String tag, String message) { Log.e(tag, message); }
  public void debug(String tag, String message, Throwable... error) {
    Log.d(tag, message, error.length > 0 ? error[0] : null);
  }
}
