// Stand-in for androidx's process lifecycle owner: counts started and resumed activities.
package androidx.lifecycle;

public class ProcessLifecycleOwner {
  public int resumedCounter, startedCounter;
  public boolean pauseSent, stopSent;
  public final EventRegistry registry = new EventRegistry();
}
