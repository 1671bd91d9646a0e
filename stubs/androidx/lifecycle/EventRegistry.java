// Stand-in for androidx's LifecycleRegistry: records the last event it was sent.
package androidx.lifecycle;

public class EventRegistry {
  public Lifecycle.Event state;

  public void handleLifecycleEvent(Lifecycle.Event event) {
    // Only records the event; LifecycleRegistry also moves its state and notifies observers.
    state = event;
  }
}
