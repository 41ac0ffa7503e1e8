/*
 * A cancellation exception with a message and a disposable handle field that Java serialization
 * skips because it is transient.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.DisposableHandle;

public final class JobCancelledException extends CancellationException {
    public transient DisposableHandle job;

    public JobCancelledException(String str) {
        super(str);
    }
}
