// Stand-in for the animation library's default logger: the warnings already logged, so each is logged once.
package animlog;

import java.util.HashSet;

public class WarningLogger {
  public static final HashSet<String> loggedMessages = new HashSet<>();
}
