// Stand-in for the analytics SDK's session logger: queues session events.
package appevents;

import androidx.appcompat.widget.SessionInfo;
import eventqueue.EventQueue;

public class SessionLogger {
  // The length is last - start in ms, 0 when the session has no last event.
  public static void logDeactivate(String activity, SessionInfo session, String appId) {
    long length = session.last == null ? 0 : session.last - session.start;
    synchronized (EventQueue.class) {
      EventQueue.pending.add(appId + ": deactivate " + activity + " " + length);
    }
  }
}
