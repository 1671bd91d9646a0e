// Stand-in for Room's observer wrapper; nothing registers one.
package invalidation;

public class ObserverEntry {
}
