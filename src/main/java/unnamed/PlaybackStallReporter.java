/*
 * Formats playback problems into readable messages and records each one on the SessionRecorder
 * sink with an event type and a song id. Stall reports describe what the PendingItem snapshot says
 * the source was doing. No-match reports give the BPM window. Refusal reports describe the
 * exception and, when present, its direct cause.
 */
package unnamed;

public final class PlaybackStallReporter {

    public SessionRecorder sink;
    public volatile Boolean stalled;
    public volatile Long lastPlaybackTime;
    public volatile PendingItem playerState;

    public final void reportStall(String phase, boolean recoveredBefore, PendingItem snapshot, int songId) {
        String peek;
        // now is read once, so the seconds-ago figure is measured against the time of the report.
        long now = System.currentTimeMillis();
        if (snapshot == null) {
            peek = "no player state at all";
        } else {
            // prefer the title, then the label
            String title = snapshot.title;
            if (title == null) {
                title = snapshot.label;
                if (title == null) {
                    title = "nothing";
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append("source says ");
            sb.append(snapshot.paused ? "paused on" : "playing");
            sb.append(" ");
            sb.append(title);
            sb.append(", ");
            // Integer division of milliseconds, e.g. a snapshot updated 4500 ms before now reads
            // "4s ago".
            sb.append((now - snapshot.updatedAt) / 1000);
            sb.append("s ago");
            peek = sb.toString();
        }
        // recoveredBefore chooses the message. True says the resend already failed and another
        // track follows. False says this is the first miss and the command is being resent.
        sink.recordEvent(SessionEventType.PlaybackStalled, songId, recoveredBefore
                ? phase + " · still not playing 3s after the resend · " + peek
                   + " · moving to another track"
                : phase + " · not playing 3s after play · " + peek + " · resending the command");
    }

    public final void reportNoMatch(int songId, String skippedLabel, PaceWindow window) {
        sink.recordEvent(SessionEventType.NoMatch, songId,
                skippedLabel + " · nothing cached within " + window.min + "-" + window.max
                + " BPM");
    }

    /** Reports a command the source refused, with the exception's cause chain when it has one. */
    public final void reportRefusal(String command, Exception refusal, int songId) {
        ExceptionDescriber describer = new ExceptionDescriber((byte) 3);
        Throwable cause = refusal.getCause();
        // A cause that is the refusal itself counts as none, so the detail never repeats the same
        // exception.
        if (cause == null || cause == refusal) {
            cause = null;
        }
        Object description = describer.b(refusal);
        String detail;
        if (cause == null) {
            detail = (String) description;
        } else {
            Object causeDescription = describer.b(cause);
            // With a cause, the detail reads "refusal ← cause", one level deep only.
            detail = description + " ← " + causeDescription;
        }

        // Refusals are recorded under PlaybackStalled, not a separate event type.
        sink.recordEvent(SessionEventType.PlaybackStalled, songId,
                command + " · the source refused the command · " + detail);
    }
}
