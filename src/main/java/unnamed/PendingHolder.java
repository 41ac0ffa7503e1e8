package unnamed;

/**
 * Mutable slot for a dg1 job; it is null until it is assigned.
 */
public final class PendingHolder {
   public dg1 job;
}
