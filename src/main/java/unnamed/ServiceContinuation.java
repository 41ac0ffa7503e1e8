/*
 * Continuation state for a suspending RunningService step: on resume it stores the resumed value,
 * flags the resumption and calls runTriageStep again, passing itself as the continuation.
 */
package unnamed;

import app.calretor.service.RunningService;

public final class ServiceContinuation extends ContinuationBase {
    public int labelState;

    public Object result;

    public int count;

    public int index;

    public FileState fileState;

    public SimpleMutex pending;

    public final RunningService service;

    public ServiceContinuation(RunningService runningService, Continuation continuation) {
        super(continuation);
        this.service = runningService;
    }

    @Override 
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // ORing in Integer.MIN_VALUE sets the sign bit of labelState while keeping its lower bits,
        // marking this call as a resumption rather than a fresh entry.
        this.labelState |= Integer.MIN_VALUE;
        ErrorLog errorLog = RunningService.playerStateFlow;
        return this.service.runTriageStep(null, this);
    }
}
