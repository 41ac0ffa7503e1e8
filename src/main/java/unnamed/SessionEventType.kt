package unnamed

/**
 * The kinds of run events, stored by name in `session_event.type`. The session detail labels them
 * by ordinal, in this order (its labels stop at PlaybackStalled; the pace-mode and training events
 * come after it).
 */
enum class SessionEventType {
    Started,
    Finished,
    Abandoned,
    Paused,
    Resumed,
    NextTrack,
    TrackAdjusted,
    MatchHeld,
    NoMatch,
    MatchRecovered,
    Disconnected,
    Reconnected,
    PlaybackStalled,
    PaceModeChanged,
    StageStarted,
    TrainingFinished,
}
