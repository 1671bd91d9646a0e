package de.blinkt.openvpn.core;

// The app's shared connection state.
public class App {
  public static boolean b; // a connection was started
  public static int t; // 0 disconnected, 1 connecting, 2 connected, 3 risky VPN app found
  public static boolean u; // one-shot: drop the current connection
  public static long v; // seconds left of the connect countdown
  public static boolean w = true; // reload the daily usage figure
  public static String x; // device id
}
