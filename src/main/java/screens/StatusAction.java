package screens;

import androidx.activity.b_2;

// Posted by a status pass: runs one more pass so the screen follows the new state.
public class StatusAction implements Runnable {
  public b_2 owner;
  public int kind;

  public StatusAction(b_2 owner, int kind) {
    this.owner = owner;
    this.kind = kind;
  }

  @Override
  public void run() {
    new b_2(18, ((StatusRefresher) owner.target).activity.statusRefresher).run();
  }
}
