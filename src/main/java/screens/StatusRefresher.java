/*
 * Keeps state between status passes: both flags outlive a single pass, with pendingAnimation
 * starting true and pendingCheck false.
 */
package screens;

import com.gi.vpn.MainActivity;

// Holder for TaskRunnable kind 18, the status pass of the main screen.
public class StatusRefresher {
  public MainActivity activity;
  public boolean pendingAnimation = true;
  public boolean pendingCheck;

  public StatusRefresher(MainActivity activity) {
    this.activity = activity;
  }
}
