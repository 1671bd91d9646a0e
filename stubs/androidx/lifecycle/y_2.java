// Stand-in for androidx's process lifecycle owner: counts started (b) and resumed (t) activities.
package androidx.lifecycle;

public class y_2 {
  public int t, b;
  // u: ON_PAUSE sent, v: ON_STOP sent.
  public boolean u, v;
  public final EventRegistry x = new EventRegistry();
}
