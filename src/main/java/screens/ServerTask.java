/*
 * Reaches its activity through an ActivityRef, so the job reads holder.activity when it runs.
 */
package screens;

import hosting.ActivityRef;

// Holder for TaskRunnable kind 22: fills the server list of the held activity.
public class ServerTask {
  public ActivityRef holder;

  public ServerTask(ActivityRef holder) {
    this.holder = holder;
  }
}
