// Stand-in for Room's observer wrapper; nothing registers observers, so it is empty.
package invalidation;

public class ObserverEntry {
}
