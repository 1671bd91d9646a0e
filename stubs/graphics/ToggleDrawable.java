// Stand-in for appcompat's two-state drawable: a solid shape in one of two colours.
package graphics;

import android.graphics.drawable.ShapeDrawable;

public class ToggleDrawable extends ShapeDrawable {
  public final int offColor, activeColor;

  public ToggleDrawable(int offColor, int activeColor) {
    this.offColor = offColor;
    this.activeColor = activeColor;
    setActive(false);
  }

  public void setActive(boolean active) {
    getPaint().setColor(active ? activeColor : offColor);
  }
}
