// Stand-in for WorkManager's Data.
package androidx.work;

import java.util.HashMap;
import java.util.Map;

public class Data {
  public final Map<String, Object> values = new HashMap<>();
}
