// Stand-in for the view compat helper's per-view table.
package viewcompat;

import java.util.WeakHashMap;

public class ViewRegistry {
  public static final WeakHashMap entries = new WeakHashMap();
}
