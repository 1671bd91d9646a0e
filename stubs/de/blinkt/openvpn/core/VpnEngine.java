// Stand-in for the OpenVPN engine, which needs a device's VPN service and the OpenVPN binary: it
// walks CONNECTING to CONNECTED two seconds later for a config with a remote line, carrying no traffic.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.gi.vpn.R;
import vpnstate.StatusLog;

public class VpnEngine {
  static final Handler handler = new Handler(Looper.getMainLooper());
  static Runnable pending;

  /**
   * The context argument is ignored and no VPN service starts here.
   */
  public static void start(Context context, String config) {
    String remote = null;
    for (String line : config.split("\n")) {
      if (line.trim().startsWith("remote ")) {
        remote = line.trim().substring(7);
      }
    }
    if (remote == null) {
      StatusLog.updateState("NOPROCESS", "No remote in config", R.string.state_noprocess, StatusLog.Level.NOT_CONNECTED);
      return;
    }
    StatusLog.updateState("CONNECTING", "", R.string.state_connecting, StatusLog.Level.CONNECTING);
    String server = remote;
    pending = () -> {
      StatusLog.updateByteCount(0, 0);
      StatusLog.updateState("CONNECTED", "Connected to " + server, R.string.state_connected, StatusLog.Level.CONNECTED);
    };
    handler.postDelayed(pending, 2000);
  }

  public static void stop() {
    handler.removeCallbacks(pending);
    StatusLog.updateState("NOPROCESS", "", R.string.state_noprocess, StatusLog.Level.NOT_CONNECTED);
  }
}
