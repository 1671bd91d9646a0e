// Stand-in for the analytics SDK's session tracking state.
package appevents;

import androidx.appcompat.widget.SessionInfo;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class SessionState {
  public static SessionInfo currentSession;
  public static final AtomicInteger foregroundCount = new AtomicInteger();
  public static String appId;
  public static final Object lock = new Object();
  // The scheduled session end, if any.
  public static Future<?> pendingFuture;
}
