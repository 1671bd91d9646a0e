// Stand-in for the safe-iterable map's iterator.
package safemap;

import java.util.Iterator;

public class EntryIterator implements Iterator<Object> {
  public final Iterator<?> entries;
  public EntryIterator(Iterator<?> entries) { this.entries = entries; }
  public boolean hasNext() { return entries.hasNext(); }
  public Object next() { return entries.next(); }
}
