// Stand-in for WorkManager's WorkSpec.
package workspec;

/**
 * WorkManager's WorkSpec keeps a Constraints object; this stub has only two flags.
 */
public class WorkSpecEntry {
  public final String id;
  public final boolean requiresNetwork;
  public final boolean requiresCharging;
  public WorkSpecEntry(String id, boolean requiresNetwork, boolean requiresCharging) {
    this.id = id;
    this.requiresNetwork = requiresNetwork;
    this.requiresCharging = requiresCharging;
  }
}
