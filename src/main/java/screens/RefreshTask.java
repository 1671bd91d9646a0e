/*
 * Carries the MainActivity to the kind 20 job that onResume runs before it starts the status loop.
 */
package screens;

import com.gi.vpn.MainActivity;

// Holder for TaskRunnable kind 20: loads the chosen server into the main screen.
public class RefreshTask {
  public MainActivity activity;

  public RefreshTask(MainActivity activity) {
    this.activity = activity;
  }
}
