/*
 * Static fields shared by the screens, the timer and the status pass; nothing here is saved, so
 * every field returns to its default when the process restarts.
 */
package de.blinkt.openvpn.core;

// The app's shared connection state.
public class App {
  public static boolean connectionStarted; // a connection was started
  public static int state; // 0 disconnected, 1 connecting, 2 connected, 3 risky VPN app found
  public static boolean dropConnection; // one-shot: drop the current connection
  public static long secondsLeft; // of the connect countdown
  public static boolean reloadUsage = true; // reload the daily usage figure
  public static String deviceId;
}
