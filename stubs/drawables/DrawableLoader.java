// Stand-in for androidx's ContextCompat drawable lookup.
package drawables;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableLoader {
  public static Drawable getDrawable(Context context, int id) {
    return context.getDrawable(id);
  }
}
