// Stand-in for the analytics SDK's session end task: when an activity paused, and which one.
package appevents;

public class SessionEndTask {
  public final long timestamp;
  public final String activityName;

  public SessionEndTask(long timestamp, String activityName) {
    this.timestamp = timestamp;
    this.activityName = activityName;
  }
}
