/*
 * Reaches the activity through owner.target, which must be a StatusRefresher, and runs a kind 18
 * job synchronously on that activity's statusRefresher.
 */
package screens;

import androidx.activity.TaskRunnable;

// Posted by a status pass: runs one more pass so the screen follows the new state.
public class StatusAction implements Runnable {
  public TaskRunnable owner;
  public int kind;

  public StatusAction(TaskRunnable owner, int kind) {
    this.owner = owner;
    this.kind = kind;
  }

  @Override
  public void run() {
    new TaskRunnable(18, ((StatusRefresher) owner.target).activity.statusRefresher).run();
  }
}
