/*
 * A mutable record for a pace session: its input, clock and listener, plus active, paused and
 * finished flags.
 */
package unnamed;

public final class PaceState {
    public PaceInput source;
    public PaceClock clock;
    public PaceListener listener;
    public boolean active;
    public boolean paused;
    public boolean finished;
}
