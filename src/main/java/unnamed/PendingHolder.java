/*
 * A mutable box for one coroutine Job, null until a caller assigns it.
 */
package unnamed;

import kotlinx.coroutines.Job;

public final class PendingHolder {
   public Job job;
}
