// Stand-in for androidx's LifecycleRegistry: records the last event it was sent.
package androidx.lifecycle;

public class EventRegistry {
  public h_2 state;

  public void o(h_2 event) {
    state = event;
  }
}
