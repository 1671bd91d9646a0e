// Stand-in for the analytics SDK's crash guard: logs a failure and marks its object as crashing.
package safety;

import android.util.Log;
import java.util.HashSet;

public class CrashGuard {
  public static final HashSet<Object> crashing = new HashSet<>();

  public static synchronized void handle(Object o, Throwable throwable) {
    Log.e("CrashGuard", "Failure in " + o, throwable);
    crashing.add(o);
  }

  public static synchronized boolean isCrashing(Object o) {
    return crashing.contains(o);
  }
}
