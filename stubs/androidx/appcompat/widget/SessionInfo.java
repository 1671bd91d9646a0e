// Stand-in for the analytics SDK's session info: a new session becomes the stored one.
package androidx.appcompat.widget;

public class SessionInfo {
  public static SessionInfo stored;
  public final Long start;
  public final Long last;

  public SessionInfo(Long start, Long last) {
    this.start = start;
    this.last = last;
    stored = this;
  }

  // Forgets the stored session.
  public static void clearStored() {
    stored = null;
  }
}
