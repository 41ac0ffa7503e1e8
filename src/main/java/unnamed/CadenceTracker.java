/*
 * Estimates a frame rate from a stream of timestamps and pushes it to a host when it changes
 * enough. addSample feeds the current window; while that window is unstable, a candidate window
 * collects samples and takes the place of current once it is stable, the two objects being
 * swapped. reportCadence then derives the rate and writes it to the host's FpsState.
 */
package unnamed;

public final class CadenceTracker {
    public final CadenceHost host;
    public CadenceWindow current;
    public CadenceWindow candidate;
    public boolean pendingSwitch;

    // -9223372036854775807L marks an unset time.
    public long lastSampleNanos = -9223372036854775807L;
    public int unstableCount;
    public float lastReportedFps = -1f;
    public float reportedFps = -1f;
    public long updateCount;

    public CadenceTracker(CadenceHost host) {
        this.host = host;
        this.current = new CadenceWindow();
        this.candidate = new CadenceWindow();
    }

    /**
     * Returns the unset marker while current is unstable, and 0 when it holds no samples.
     */
    public final long averageIntervalNanos() {
        return !current.isStable() ? -9223372036854775807L
                : (current.count == 0 ? 0L : current.sumNanos / current.count);
    }

    public final void addSample(long timestampNanos) {
        // A repeated timestamp is ignored entirely, including the count and the report.
        if (timestampNanos == lastSampleNanos) {
            return;
        }
        updateCount++;
        current.add(timestampNanos);

        if (current.isStable()) {
            pendingSwitch = false;
        } else if (lastSampleNanos != -9223372036854775807L) {
            // The candidate restarts, seeded with the previous timestamp, when no switch is
            // pending or when the flag for its latest sample is set.
            if (!pendingSwitch || (candidate.totalAdded != 0 && candidate.flags[(int) (((candidate.totalAdded - 1) % 15))])) {
                candidate.clear();
                candidate.add(lastSampleNanos);
            }
            pendingSwitch = true;
            candidate.add(timestampNanos);
        }

        if (pendingSwitch && candidate.isStable()) {
            CadenceWindow temp = current;
            current = candidate;
            candidate = temp;
            pendingSwitch = false;
        }

        lastSampleNanos = timestampNanos;
        // Counts consecutive samples taken while current is unstable.
        unstableCount = current.isStable() ? 0 : unstableCount + 1;
        reportCadence();
    }

    public final void reportCadence() {
        final boolean stable = current.isStable();
        final float fps = stable
                ? (float) (1E9 / (current.count == 0 ? 0L : current.sumNanos / current.count))
                : reportedFps;
        if (fps == lastReportedFps) {
            return;
        }

        if (lastReportedFps == -1f || fps == -1f) {
            // A change to -1 is reported only after 30 unstable samples in a row.
            if (fps == -1f && unstableCount < 30) {
                return;
            }
        } else {
            // Once current is stable over at least five seconds of intervals, changes of 0.1 are
            // reported; otherwise only changes of 1 or more.
            final float threshold = stable && current.sumNanos >= 5_000_000_000L
                    ? 0.1f : 1f;
            if (!(Math.abs(fps - lastReportedFps) >= threshold)) {
                return;
            }
        }

        lastReportedFps = fps;
        switch (host.kind) {
            case 7:
                final FpsState state7 = ((FpsHolder) host.target).c;
                if (state7.fps == fps) {
                    break;
                }
                state7.fps = fps;
                state7.c(false);
                break;
            default:
                final FpsScreen fpsScreen = (FpsScreen) host.target;
                final FpsState state = fpsScreen.R0.c;
                if (state.fps != fps) {
                    state.fps = fps;
                    state.c(false);
                }
                fpsScreen.D0(fpsScreen.V);
                break;
        }
    }
}
