/*
 * Reads the servers JSON array from res/raw and puts it into whichever screen the Query holds:
 * ServerActivity gets an adapter of the name fields, MainActivity gets the name, country, load and
 * config of the entry at its stored selected_server index. The sql constructor leaves activity
 * null, so loadServers needs a Query built with an activity.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.widget.ArrayAdapter;
import com.gi.vpn.MainActivity;
import com.gi.vpn.R;
import com.gi.vpn.ServerActivity;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Either a database query (sql) or the loader of res/raw/servers.json into a screen
// (loadServers()).
public class Query {
  public String sql;
  public Activity activity;

  public Query(String sql) {
    this.sql = sql;
  }

  public Query(Activity activity) {
    this.activity = activity;
  }

  // The server list gets every name; the main screen gets the chosen server, if any.
  public void loadServers() {
    // try-with-resources closes the raw stream even when reading or parsing fails.
    try (InputStream in = activity.getResources().openRawResource(R.raw.servers)) {
      JSONArray servers = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
      if (activity instanceof ServerActivity) {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < servers.length(); i++) {
          names.add(servers.getJSONObject(i).getString("name"));
        }
        ((ServerActivity) activity).list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        return;
      }
      MainActivity main = (MainActivity) activity;
      int selected = main.preferences.getInt("selected_server", -1);
      // No stored choice (-1) or an index past the end leaves the fields and uiReady untouched;
      // for example, index 5 with 5 servers returns here.
      if (selected < 0 || selected >= servers.length()) {
        return;
      }
      JSONObject server = servers.getJSONObject(selected);
      main.selectedServerName = server.getString("name");
      main.countryCode = server.getString("country");
      main.serverLoad = server.getString("load");
      main.selectedConfig = server.getString("config");
      main.uiReady = true;
    } catch (IOException | JSONException e) {
      // Read and parse errors are rethrown unchecked, so one entry lacking a key aborts the whole
      // load.
      throw new IllegalStateException("Bad server list", e);
    }
  }
}
