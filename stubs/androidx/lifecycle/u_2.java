// Stand-in for androidx's LiveData: a value set from any thread lands through b_2 kind 6.
package androidx.lifecycle;

public class u_2 {
  // Marks "no pending value".
  public static final Object h = new Object();
  public final Object a = new Object();
  public volatile Object d = h;
  public Object value;

  public void b(Object newValue) {
    value = newValue;
  }
}
