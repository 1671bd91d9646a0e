// Stand-in for the analytics SDK's session info: a new session becomes the stored one.
package androidx.appcompat.widget;

public class r_2 {
  public static r_2 stored;
  public final Long start;
  public final Long last;

  public r_2(Long start, Long last) {
    this.start = start;
    this.last = last;
    stored = this;
  }

  // Forgets the stored session.
  public static void b() {
    stored = null;
  }
}
