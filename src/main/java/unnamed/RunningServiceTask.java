/*
 * A FlowCollector whose variant, fixed at construction, picks which RunningService handler each
 * emitted value goes to. Variants 0, 1 and 3 run a triage step (SKIP, KEEP, KEEP). Variant 2
 * passes an unplayable track to skipUnplayable, 4 loads the current track and 5 skips to the next.
 * Variant 6 counts and reacts to unplayable reports for the commanded source. Any other variant
 * treats values as playback updates: it logs disconnects and reconnects, updates the shared player
 * state flow and reschedules the triage timer. The service field must be set before emit runs.
 */
package unnamed;

import app.calretor.service.RunningService;

public final class RunningServiceTask implements FlowCollector {
    /**
     * Receives every handler call. The constructor takes only the variant, so this must be
     * assigned separately before collection starts.
     */
    public RunningService service;
    public final int variant;

    public RunningServiceTask(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Returned whenever a handler finishes without suspending.
        Unit unit = Unit.INSTANCE;
        RunningService runningService = this.service;
        switch (this.variant) {
            case 0: {
                // In the Unit variants the emitted value is only a signal; its content is never
                // used.
                Unit unit2 = (Unit) obj;
                Object result = runningService.runTriageStep(TriageAction.SKIP, continuation);
                // COROUTINE_SUSPENDED must be passed back unchanged so the caller suspends. Any
                // other result is replaced with Unit.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? unit : result;
            }
            case 1: {
                Unit unit3 = (Unit) obj;
                Object result = runningService.runTriageStep(TriageAction.KEEP, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? unit : result;
            }
            case 2: {
                UnplayableTrack unplayableTrack = (UnplayableTrack) obj;
                Object result = runningService.skipUnplayable(unplayableTrack, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? unit : result;
            }
            case 3: {
                Unit unit4 = (Unit) obj;
                Object result = runningService.runTriageStep(TriageAction.KEEP, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? unit : result;
            }
            case 4: {
                Unit unit5 = (Unit) obj;
                Object result = runningService.loadCurrentTrack(continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? unit : result;
            }
            case 5: {
                Unit unit6 = (Unit) obj;
                Object result = runningService.skipToNextTrack(continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? unit : result;
            }
            case 6: {
                UnplayableTrack unplayableTrack2 = (UnplayableTrack) obj;
                StateFlowImpl stateFlow = RunningService.playerStateFlow;
                Object result;
                // Reports about any source other than the one currently commanded are ignored and
                // return Unit.
                if (unplayableTrack2.sourceId.equals(runningService.currentSourceId)) {
                    // Cancels any running match job before the failure is counted.
                    Job job = runningService.matchJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    // Counts failures in a row. The playback-update branch resets it to zero once
                    // the commanded track reports a positive duration.
                    runningService.pollCount++;
                    CurrentTrack currentTrack = ((RunningState) stateFlow.getValue()).currentTrack;
                    // Uses the current track's label only when that track has the same source id
                    // and a non-null label. Otherwise it falls back to the reported source id.
                    String str;
                    if (currentTrack != null) {
                        if (!Strings2.equal(currentTrack.sourceId, unplayableTrack2.sourceId)) {
                            currentTrack = null;
                        }
                        if (currentTrack != null) {
                            str = currentTrack.label;
                            if (str == null) {
                                str = unplayableTrack2.sourceId;
                            }
                        } else {
                            str = unplayableTrack2.sourceId;
                        }
                    } else {
                        str = unplayableTrack2.sourceId;
                    }
                    // Logs a stall with the current BPM. The message joins the chosen name, a
                    // fixed explanation and the unplayable track's label.
                    runningService.getSessionRecorder().recordEvent(PlayerEvent.PlaybackStalled, Integer.valueOf(((RunningState) stateFlow.getValue()).currentBpm), Formats.join(str, " · the source could not play it · ", unplayableTrack2.label));
                    // From the third failure in a row on, retrying stops, and the count is stored
                    // as a message such as "3 tracks in a row couldn't be played". Below three, a
                    // new track is requested at the current pace.
                    if (runningService.pollCount >= 3) {
                        stateFlow.i(null, RunningState.copy$default((RunningState) stateFlow.getValue(), null, 0, null, null, null, null, null, false, false, false, false, 0, 0, 0, runningService.pollCount + " tracks in a row couldn't be played", 16383));
                        runningService.refreshNotification();
                        result = unit;
                    } else {
                        // A null hint launches nothing. Otherwise the pair's int and string go to
                        // launchPlayback.
                        Pair buildCadenceHint = RunningService.buildCadenceHint(((RunningState) stateFlow.getValue()).currentBpm, "the last track couldn't be played");
                        if (buildCadenceHint != null) {
                            result = runningService.launchPlayback(((Number) buildCadenceHint.first).intValue(), (String) buildCadenceHint.second, false, continuation);
                            if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                                result = unit;
                            }
                        } else {
                            result = unit;
                        }
                    }
                } else {
                    result = unit;
                }
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            default: {
                // Playback updates are either Disconnected or TrackInfo; each is handled below.
                PlaybackUpdate playbackUpdate = (PlaybackUpdate) obj;
                if (playbackUpdate instanceof Disconnected) {
                    // Only the first disconnect after a connected period is logged. lastPosition
                    // holds the time of the drop until the next TrackInfo clears it, so repeated
                    // Disconnected updates skip this. Nothing is logged either if no player state
                    // was ever received.
                    if (runningService.lastPosition == null) {
                        TrackInfo trackInfo2 = runningService.playerState;
                        if (trackInfo2 != null) {
                            long currentTimeMillis = System.currentTimeMillis();
                            runningService.lastPosition = Long.valueOf(currentTimeMillis);
                            // Saved so the reconnect log can tell whether the track changed while
                            // the link was down.
                            runningService.lastTrackState = trackInfo2;
                            SessionRecorder sessionRecorder = runningService.getSessionRecorder();
                            PlayerEvent playerEvent = PlayerEvent.Disconnected;
                            StateFlowImpl stateFlow2 = RunningService.playerStateFlow;
                            Integer valueOf = Integer.valueOf(((RunningState) stateFlow2.getValue()).currentBpm);
                            String str2 = trackInfo2.title;
                            // The message has the title or "Unknown track", an optional artist,
                            // the play state and position, the total when the duration is
                            // positive, and the time left when known. It then gives seconds since
                            // the last update and flags for a track other than the commanded one,
                            // a pending switch, or a fetch in progress.
                            StringBuilder sb = new StringBuilder(str2 != null ? str2 : "Unknown track");
                            String str3 = trackInfo2.artist;
                            if (str3 != null) {
                                sb.append(" — ");
                                sb.append(str3);
                            }
                            sb.append(" · ");
                            sb.append(trackInfo2.paused ? "paused" : "playing");
                            sb.append(" at ");
                            sb.append(TimeFormat.format(trackInfo2.positionAt(currentTimeMillis)));
                            if (trackInfo2.durationMs > 0) {
                                sb.append(" of ");
                                sb.append(TimeFormat.format(trackInfo2.durationMs));
                            }
                            Long remainingAt = trackInfo2.remainingAt(currentTimeMillis);
                            if (remainingAt != null) {
                                long longValue = remainingAt.longValue();
                                sb.append(" · ");
                                sb.append(TimeFormat.format(longValue));
                                sb.append(" left");
                            }
                            sb.append(" · last update ");
                            // Integer division truncates, so 4999 ms since the last update shows
                            // as 4s.
                            sb.append((currentTimeMillis - trackInfo2.updatedAtMs) / 1000);
                            sb.append("s ago");
                            if (!Strings2.equal(trackInfo2.label, runningService.currentSourceId)) {
                                sb.append(" · NOT the track Calretor commanded (");
                                String str4 = runningService.currentSourceId;
                                sb.append(str4 != null ? str4 : "none");
                                sb.append(")");
                            }
                            if (((RunningState) stateFlow2.getValue()).switchPending) {
                                sb.append(" · a switch was pending");
                            }
                            if (((RunningState) stateFlow2.getValue()).isFetching) {
                                sb.append(" · mid-fetch");
                            }
                            sessionRecorder.recordEvent(playerEvent, valueOf, sb.toString());
                        }
                    }
                    StateFlowImpl stateFlow3 = RunningService.playerStateFlow;
                    // Every Disconnected update, logged or not, sets the "Not connected" message
                    // and refreshes the notification.
                    stateFlow3.i(null, RunningState.copy$default((RunningState) stateFlow3.getValue(), null, 0, null, null, null, null, null, false, false, false, false, 0, 0, 0, "Not connected", 16383));
                    runningService.refreshNotification();
                } else if (playbackUpdate instanceof TrackInfo) {
                    TrackInfo it2 = (TrackInfo) playbackUpdate;
                    Long l = runningService.lastPosition;
                    // A stored drop time means this is the first update after a disconnect. The
                    // drop is logged once with its downtime, and both markers are cleared first so
                    // later updates skip this block.
                    if (l != null) {
                        long longValue2 = l.longValue();
                        TrackInfo trackInfo3 = runningService.lastTrackState;
                        runningService.lastPosition = null;
                        runningService.lastTrackState = null;
                        long currentTimeMillis2 = System.currentTimeMillis();
                        SessionRecorder sessionRecorder2 = runningService.getSessionRecorder();
                        PlayerEvent playerEvent2 = PlayerEvent.Reconnected;
                        Integer valueOf2 = Integer.valueOf(((RunningState) RunningService.playerStateFlow.getValue()).currentBpm);
                        StringBuilder sb2 = new StringBuilder("down ");
                        // Downtime runs from the stored drop time to now. A drop at 10 000 ms seen
                        // again at 25 000 ms gives 15 000 ms.
                        sb2.append(TimeFormat.format(currentTimeMillis2 - longValue2));
                        sb2.append(" · ");
                        String str5 = it2.title;
                        if (str5 == null) {
                            str5 = "Unknown track";
                        }
                        sb2.append(str5);
                        sb2.append(" · ");
                        sb2.append(it2.paused ? "paused" : "playing");
                        sb2.append(" at ");
                        sb2.append(TimeFormat.format(it2.positionAt(currentTimeMillis2)));
                        // Tracks before and after the drop are compared by source id. With no
                        // saved track, neither note is added.
                        if (trackInfo3 != null) {
                            if (Strings2.equal(trackInfo3.sourceId, it2.sourceId)) {
                                sb2.append(" · same track as before the drop");
                            } else {
                                sb2.append(" · track CHANGED while the link was down (was ");
                                String str6 = trackInfo3.title;
                                sb2.append(str6 != null ? str6 : "unknown");
                                sb2.append(")");
                            }
                        }
                        // The player's label is compared with the commanded source id. A null
                        // source id on the update suppresses this note.
                        if (it2.sourceId != null && !Strings2.equal(it2.label, runningService.currentSourceId)) {
                            sb2.append(" · not Calretor's track, correction should follow");
                        }
                        sessionRecorder2.recordEvent(playerEvent2, valueOf2, sb2.toString());
                    }
                    StateFlowImpl stateFlow5 = RunningService.playerStateFlow;
                    // Clears any stored message once updates arrive again. No copy is made when
                    // there is none.
                    if (((RunningState) stateFlow5.getValue()).error != null) {
                        stateFlow5.i(null, RunningState.copy$default((RunningState) stateFlow5.getValue(), null, 0, null, null, null, null, null, false, false, false, false, 0, 0, 0, null, 16383));
                    }
                    // The previous state is kept so the outside-track log below can report time
                    // left on the track that was replaced.
                    TrackInfo trackInfo4 = runningService.playerState;
                    runningService.playerState = it2;
                    // The commanded track reporting a positive duration counts as playing, which
                    // resets the failure counter used by variant 6.
                    if (Strings2.equal(it2.label, runningService.currentSourceId) && it2.durationMs > 0) {
                        runningService.pollCount = 0;
                    }
                    // wasPaused starts null, so the first update only records the state. Later
                    // updates log Paused or Resumed each time it flips.
                    Boolean bool = runningService.wasPaused;
                    runningService.wasPaused = Boolean.valueOf(it2.paused);
                    if (bool != null && !bool.equals(Boolean.valueOf(it2.paused))) {
                        SessionRecorder sessionRecorder3 = runningService.getSessionRecorder();
                        PlayerEvent playerEvent3 = it2.paused ? PlayerEvent.Paused : PlayerEvent.Resumed;
                        sessionRecorder3.recordEvent(playerEvent3, Integer.valueOf(((RunningState) stateFlow5.getValue()).currentBpm), it2.title);
                    }
                    stateFlow5.i(null, RunningState.copy$default((RunningState) stateFlow5.getValue(), null, 0, null, null, null, null, null, it2.paused, false, false, false, 0, 0, 0, null, 32639));
                    runningService.refreshNotification();
                    // The pending triage timer is cancelled on every update. A new one is
                    // scheduled only while playing and when the remaining time is known.
                    Job job2 = runningService.triageJob;
                    if (job2 != null) {
                        job2.cancel(null);
                    }
                    if (!it2.paused) {
                        Long remainingAt2 = it2.remainingAt(System.currentTimeMillis());
                        if (remainingAt2 != null) {
                            // fire two seconds before the track ends, never with a negative delay
                            long longValue3 = remainingAt2.longValue() - 2000;
                            // 5000 ms left gives a 3000 ms delay; 1500 ms left gives 0.
                            runningService.triageJob = Futures.launch(runningService.scope, null, null, new TriageDelayTask(longValue3 < 0 ? 0L : longValue3, runningService, null, 0), 3);
                        }
                    }
                    String sourceId = it2.sourceId;
                    // lastActionId makes this block run once per new source id, so repeated
                    // updates for the same track log nothing.
                    if (sourceId != null && !sourceId.equals(runningService.lastActionId)) {
                        runningService.lastActionId = sourceId;
                        // The track change is logged as coming from elsewhere only while a source
                        // is being commanded and the player's label differs from it. Time left on
                        // the previous track is added only when that track had a different source
                        // id and its remaining time is known.
                        if (runningService.currentSourceId != null && !Strings2.equal(it2.label, runningService.currentSourceId)) {
                            int i2 = ((RunningState) stateFlow5.getValue()).currentBpm;
                            SessionRecorder sessionRecorder4 = runningService.getSessionRecorder();
                            PlayerEvent playerEvent4 = PlayerEvent.NextTrack;
                            Integer valueOf3 = Integer.valueOf(i2);
                            StringBuilder sb3 = new StringBuilder(it2.title != null ? it2.title : "Unknown track");
                            sb3.append(" · started outside Calretor · not chosen by pace");
                            String str = null;
                            if (trackInfo4 != null && trackInfo4.sourceId != null && !trackInfo4.sourceId.equals(sourceId)) {
                                Long remainingAt3 = trackInfo4.remainingAt(System.currentTimeMillis());
                                if (remainingAt3 != null) {
                                    str = TimeFormat.format(remainingAt3.longValue());
                                }
                            }
                            if (str != null) {
                                sb3.append(" · " + str + " left on the previous track");
                            }
                            sessionRecorder4.recordEvent(playerEvent4, valueOf3, sb3.toString());
                            runningService.getSourceProvider().delegate.scope.getClass();
                        }
                    }
                } else {
                    // Updates of any other type go to Check.unreachable, and emit returns null.
                    Check.unreachable();
                    return null;
                }
                return unit;
            }
        }
    }
}
