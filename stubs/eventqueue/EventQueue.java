// Stand-in for the analytics SDK's event queue: a flush goes to a local list instead of the server.
package eventqueue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EventQueue {
  public static final ArrayList<String> pending = new ArrayList<>();
  // The stand-in endpoint: one (reason, events) entry per flush.
  public static final ArrayList<Map.Entry<FlushReason, List<String>>> sent = new ArrayList<>();

  public static synchronized void flush(FlushReason reason) {
    sent.add(Map.entry(reason, List.copyOf(pending)));
    pending.clear();
  }
}
