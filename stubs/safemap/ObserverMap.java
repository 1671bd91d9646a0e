// Stand-in for the safe-iterable map of Room's observers.
package safemap;

import java.util.LinkedHashMap;

public class ObserverMap extends LinkedHashMap<Object, Object> {
  public EntryIterator iterator() { return new EntryIterator(this); }
}
