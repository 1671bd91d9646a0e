/*
 * Shows the server names in a plain ListView that a kind 22 job fills, and on a tap stores the
 * tapped position as selected_server in settings_data, where the main screen reads it back, then
 * closes.
 */
package com.gi.vpn;

import android.os.Bundle;
import android.widget.ListView;
import androidx.activity.ComponentActivity;
import androidx.activity.TaskRunnable;
import de.blinkt.openvpn.core.App;
import hosting.ActivityRef;
import screens.ServerTask;

// The server list: a tap chooses that server and returns to the main screen.
public class ServerActivity extends ComponentActivity {
  public ListView list;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    list = new ListView(this);
    setContentView(list);
    list.setOnItemClickListener((parent, view, position, id) -> {
      // The position is stored rather than the name, so it matches an entry of servers.json only
      // while that file keeps its order.
      getSharedPreferences("settings_data", MODE_PRIVATE).edit().putInt("selected_server", position).apply();
      // A connection to the old server is dropped on the main screen's next status pass.
      if (App.connectionStarted) {
        App.dropConnection = true;
      }
      finish();
    });
    new TaskRunnable(22, new ServerTask(new ActivityRef(this))).run();
  }
}
