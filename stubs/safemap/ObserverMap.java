// Stand-in for Room's observer map: iterates over a copy.
package safemap;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ObserverMap extends LinkedHashMap<Object, Object> {
  public EntryIterator iterator() { return new EntryIterator(new ArrayList<>(entrySet()).iterator()); }
}
