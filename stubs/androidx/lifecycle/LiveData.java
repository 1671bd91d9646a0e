// Stand-in for androidx's LiveData: a value set from any thread lands through TaskRunnable kind 6.
package androidx.lifecycle;

public class LiveData {
  // Marks "no pending value".
  public static final Object NOT_SET = new Object();
  public final Object dataLock = new Object();
  public volatile Object pendingData = NOT_SET;
  public Object value;

  public void setValue(Object newValue) {
    // Only stores the value, unlike androidx's version, which requires the main thread and
    // notifies observers.
    value = newValue;
  }
}
