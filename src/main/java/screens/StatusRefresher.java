package screens;

import com.gi.vpn.MainActivity;

// Holder for b_2 kind 18, the status pass of the main screen.
public class StatusRefresher {
  public MainActivity activity;
  public boolean pendingAnimation = true;
  public boolean pendingCheck;

  public StatusRefresher(MainActivity activity) {
    this.activity = activity;
  }
}
