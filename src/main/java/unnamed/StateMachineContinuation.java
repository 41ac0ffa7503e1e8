/*
 * Keeps the locals of SessionRecoverer.recoverSessions across suspensions. s stores the resumed
 * value in result, sets the sign bit of resultLabel, and calls recoverSessions again with null and
 * this object.
 */
package unnamed;

import java.util.Iterator;

public final class StateMachineContinuation extends g10 {
    public SessionRecoverer owner;
    public Long firstIndex;
    public Iterator iterator;
    public ie2 segment;
    public Long lastIndex;
    public long count;
    public Object result;
    public int resultLabel;
    public final SessionRecoverer outer;

    public StateMachineContinuation(SessionRecoverer sessionRecoverer, g10 continuation) {
        super(continuation);
        this.outer = sessionRecoverer;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        this.resultLabel |= Integer.MIN_VALUE;
        return SessionRecoverer.recoverSessions(this.outer, null, this);
    }
}
