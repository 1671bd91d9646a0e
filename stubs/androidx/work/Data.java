// Stand-in for WorkManager's Data: a worker's input.
package androidx.work;

import java.util.Map;

public class Data {
  public final Map<String, Object> a;
  public Data(Map<String, Object> a) {
    this.a = a;
  }
}
