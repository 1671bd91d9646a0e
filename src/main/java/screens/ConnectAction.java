/*
 * Reaches the MainActivity through owner.target, which must be a ConnectListener, and either sets
 * its cancelable flag or runs a kind 18 job synchronously on its shared StatusRefresher.
 */
package screens;

import androidx.activity.TaskRunnable;
import com.gi.vpn.MainActivity;

// Posted by the connect button: kind 1 lets the button cancel; the others run a status pass.
public class ConnectAction implements Runnable {
  public TaskRunnable owner;
  public int kind;

  public ConnectAction(TaskRunnable owner, int kind) {
    this.owner = owner;
    this.kind = kind;
  }

  @Override
  public void run() {
    MainActivity activity = ((ConnectListener) owner.target).activity;
    if (kind == 1) {
      activity.cancelable = true;
    } else {
      new TaskRunnable(18, activity.statusRefresher).run();
    }
  }
}
