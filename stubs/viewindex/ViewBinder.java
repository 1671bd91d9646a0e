// Stand-in for the analytics SDK's view binder: records each indexed view once.
package viewindex;

import android.view.View;
import java.util.WeakHashMap;

public class ViewBinder {
  // View -> "screen: text".
  public static final WeakHashMap<View, String> bound = new WeakHashMap<>();

  public static synchronized void bind(View view, View root, String screen) {
    bound.putIfAbsent(view, screen + ": " + ViewHierarchy.textOf(view));
  }
}
