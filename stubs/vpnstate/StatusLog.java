// Stand-in for the VPN library's status log: the last state the engine reported and its byte counts.
package vpnstate;

import traffic.TrafficText;

public class StatusLog {
  public enum Level { CONNECTED, CONNECTING, NOT_CONNECTED }

  public static String lastState = "NOPROCESS";
  public static String lastMessage = "";
  public static int lastStateRes;
  public static Level lastLevel = Level.NOT_CONNECTED;
  public static long bytesIn;
  public static long bytesOut;

  /**
   * Only stores the state. The VPN library's status log also tells its state listeners.
   */
  public static void updateState(String state, String message, int resId, Level level) {
    lastState = state;
    lastMessage = message;
    lastStateRes = resId;
    lastLevel = level;
  }

  public static void updateByteCount(long in, long out) {
    bytesIn = in;
    bytesOut = out;
    TrafficText.current = "↓ " + in / 1000 + " KB ↑ " + out / 1000 + " KB";
  }
}
