// Stand-in for the animation library's logger holder: keeps the shared warning logger.
package animlog;

public class LoggerHolder {
  public static final WarningLogger instance = new WarningLogger();
}
