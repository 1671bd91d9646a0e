// Stand-in for the safe-iterable map's iterator: walks a copy of the entries.
package safemap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class EntryIterator implements Iterator<Object> {
  public final Iterator<?> entries;
  public EntryIterator(Map<?, ?> map) {
    entries = new ArrayList<>(map.entrySet()).iterator();
  }
  public boolean hasNext() { return entries.hasNext(); }
  public Object next() { return entries.next(); }
}
