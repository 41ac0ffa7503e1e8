/*
 * Adapts a ScheduledExecutorService so that each scheduling call wraps the work before handing it
 * to delegate: repeating tasks are wrapped in oo1 and one-shot tasks in r73. Each call returns a
 * no1 that pairs the wrapper with the delegate's ScheduledFuture. The constructor only passes its
 * ExecutorService to mo1, so delegate must be assigned before any schedule method is called.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledExecutorWrapper extends mo1 implements ScheduledExecutorService {
    /**
     * Receives every wrapped task; while it is null, each schedule method throws
     * NullPointerException.
     */
    public ScheduledExecutorService delegate;

    public ScheduledExecutorWrapper(ExecutorService executorService) {
        super(executorService);
    }

    @Override
    public final ScheduledFuture<?> scheduleAtFixedRate(Runnable runnable, long initialDelay, long period, TimeUnit timeUnit) {
        oo1 task = new oo1(runnable);
        ScheduledFuture<?> schedule = delegate.scheduleAtFixedRate(task, initialDelay, period, timeUnit);
        return new no1(task, schedule);
    }

    @Override
    public final ScheduledFuture<?> scheduleWithFixedDelay(Runnable runnable, long initialDelay, long delay, TimeUnit timeUnit) {
        oo1 task = new oo1(runnable);
        ScheduledFuture<?> schedule = delegate.scheduleWithFixedDelay(task, initialDelay, delay, timeUnit);
        return new no1(task, schedule);
    }

    @Override
    public final <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit timeUnit) {
        r73 task = new r73(callable);
        ScheduledFuture<?> schedule = delegate.schedule(task, delay, timeUnit);
        return new no1(task, schedule);
    }

    @Override
    public final ScheduledFuture<?> schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
        // Executors.callable turns the Runnable into a Callable that returns null, so both
        // schedule overloads share r73.
        r73 task = new r73(Executors.callable(runnable, null));
        ScheduledFuture<?> schedule = delegate.schedule(task, delay, timeUnit);
        return new no1(task, schedule);
    }
}
