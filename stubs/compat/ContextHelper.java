// Stand-in for androidx's ContextCompat: the lock its resource calls share.
package compat;

public class ContextHelper {
  public static final Object lock = new Object();
}
