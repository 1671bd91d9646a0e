// Stand-in for the VPN library's traffic text: the last byte counts as shown to the user.
package traffic;

public class TrafficText {
  public static String current = "";
}
