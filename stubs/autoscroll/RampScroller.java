// Stand-in for the auto-scroll ramp: the scroll value over time, easing in then out.
package autoscroll;

public class RampScroller {
  public long startTime, stopTime = -1, lastTime;
  public float stopValue, scrollSpeed;
  public int rampUpDuration = 500, rampDownDuration = 500;

  public float getValueAt(long time) {
    if (time < startTime) return 0;
    if (stopTime <= 0 || time < stopTime) return 0.5f * share(time - startTime, rampUpDuration);
    return 1 - stopValue + stopValue * share(time - stopTime, rampDownDuration);
  }

  static float share(long elapsed, int duration) {
    return Math.min(1, Math.max(0, (float) elapsed / duration));
  }
}
