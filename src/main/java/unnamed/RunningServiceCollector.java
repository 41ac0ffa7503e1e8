/*
 * Collects values from RunningService's flows and applies each one to the service and to the
 * shared STATE flow, with kind choosing the handling. Kind 0 calls onTick; kind 1 reacts to a
 * track the source could not play; kind 2 handles player snapshots and unknown-track events,
 * logging disconnects, reconnects, pause changes and track changes made outside the app; any other
 * kind stores a pending request. STATE is changed with compare-and-set loops, so a concurrent
 * change between the read and the write causes a retry rather than being overwritten. Suspension
 * from onTick or skipUnplayable is passed back as COROUTINE_SUSPENDED.
 */
package unnamed;

import app.calretor.service.RunningService;

/**
 * Flow collectors registered by {@link RunningService}; {@code kind} selects which stream is handled.
 */
public final class RunningServiceCollector implements FlowCollector {
    /**
     * Fixed at construction; values other than 0, 1 and 2 use the default branch.
     */
    public final byte kind;
    /**
     * Set after construction; each branch except the default always reads it.
     */
    public RunningService service;

    public RunningServiceCollector(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                RunningService runningService = service;
                // Returns COROUTINE_SUSPENDED when onTick suspends, otherwise Unit.
                return runningService.onTick(continuation) == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : unit;
            }
            case 1: {
                UnplayableTrack unplayableTrack = (UnplayableTrack) value;
                RunningService runningService2 = service;
                // Acts only when the unplayable track is the commanded one; any other report is
                // ignored and returns Unit.
                if (unplayableTrack.uri.equals(runningService2.commandedUri)) {
                    // Cancels loadJob, if there is one, before the skip below.
                    JobHandle jobHandle = runningService2.loadJob;
                    if (jobHandle != null) {
                        jobHandle.cancel(null);
                    }
                    // Uses the current track's title only when its uri matches the unplayable one
                    // and the title is non-null; otherwise the uri itself serves as the title.
                    TrackInfo trackInfo = ((ServiceState) RunningService.STATE.getValue()).currentTrack;
                    String title;
                    if (trackInfo != null) {
                        TrackInfo trackInfo2 = ColorMath.areEqual(trackInfo.uri, unplayableTrack.uri) ? trackInfo : null;
                        title = trackInfo2 == null ? unplayableTrack.uri : trackInfo2.title;
                        if (title == null) {
                            title = unplayableTrack.uri;
                        }
                    } else {
                        title = unplayableTrack.uri;
                    }
                    PlaybackStallReporter reporter = runningService2.reporter();
                    int pace = ((ServiceState) RunningService.STATE.getValue()).pace;
                    // Logs PlaybackStalled with the current pace and the reason that was reported.
                    reporter.log.record(EventType.PlaybackStalled, pace, Strings.concat(title, " \u00b7 the source could not play it \u00b7 ", unplayableTrack.reason));
                    Object h3 = runningService2.skipUnplayable(unplayableTrack.uri, continuation);
                    // Any result that did not suspend is replaced by Unit, so the method returns
                    // either COROUTINE_SUSPENDED or Unit.
                    if (h3 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        h3 = unit;
                    }
                    return h3 == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : unit;
                }
                return unit;
            }
            case 2: {
                PendingEvent pendingEvent = (PendingEvent) value;
                RunningService runningService3 = service;
                // An unknown-track event logs a Disconnected event and stores its detail in STATE.
                if (pendingEvent instanceof UnknownTrackEvent) {
                    PlaybackStallReporter c3 = runningService3.reporter();
                    PendingItem pendingItem = runningService3.lastSnapshot;
                    String str = runningService3.commandedUri;
                    StateFlowImpl stateFlow = RunningService.STATE;
                    int i4 = ((ServiceState) stateFlow.getValue()).pace;
                    boolean z = ((ServiceState) stateFlow.getValue()).switchPending;
                    boolean z2 = ((ServiceState) stateFlow.getValue()).fetching;
                    // Logs only the first event of an outage: lastPlaybackTime stays set until a
                    // PendingItem clears it below, and nothing is logged before any snapshot has
                    // been seen.
                    if (c3.lastPlaybackTime == null && pendingItem != null) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Records when the outage started and the last snapshot, for the
                        // Reconnected message later.
                        c3.lastPlaybackTime = Long.valueOf(currentTimeMillis);
                        c3.playerState = pendingItem;
                        StringBuilder sb = new StringBuilder("");
                        String str2 = pendingItem.title;
                        sb.append(str2 == null ? "Unknown track" : str2);
                        String str3 = pendingItem.artist;
                        if (str3 != null) {
                            sb.append(" — ");
                            sb.append(str3);
                        }
                        sb.append(" · ");
                        sb.append(pendingItem.paused ? "paused" : "playing");
                        sb.append(" at ");
                        // Position is worked out at the current time, not at the snapshot's own
                        // update time.
                        sb.append(FloatBoxer.formatDuration(pendingItem.positionAt(currentTimeMillis)));
                        long j = pendingItem.durationMs;
                        // Duration is shown only when it is positive; remaining time only when
                        // remainingAt returns a value.
                        if (j > 0) {
                            sb.append(" of ");
                            sb.append(FloatBoxer.formatDuration(j));
                        }
                        Long b = pendingItem.remainingAt(currentTimeMillis);
                        if (b != null) {
                            long longValue = b.longValue();
                            sb.append(" · ");
                            sb.append(FloatBoxer.formatDuration(longValue));
                            sb.append(" left");
                        }
                        sb.append(" · last update ");
                        // Integer seconds since the snapshot's update; 65400 ms prints "65s ago".
                        sb.append((currentTimeMillis - pendingItem.updatedAtMs) / 1000);
                        sb.append("s ago");
                        String str4 = pendingItem.uri;
                        // Also fires when nothing was commanded, which prints "none".
                        if (!ColorMath.areEqual(str4, str)) {
                            sb.append(" · NOT the track Calretor commanded (");
                            sb.append(str != null ? str : "none");
                            sb.append(")");
                        }
                        if (z) {
                            sb.append(" · a switch was pending");
                        }
                        if (z2) {
                            sb.append(" · mid-fetch");
                        }
                        c3.log.record(EventType.Disconnected, Integer.valueOf(i4), sb.toString());
                    }
                    while (true) {
                        Object value2 = stateFlow.getValue();
                        UnknownTrackEvent unknownTrackEvent = (UnknownTrackEvent) pendingEvent;
                        // Mask 262143 has bits 0 to 17 set, so only the last argument, the event
                        // detail, replaces a field; the others keep their current values. The loop
                        // retries until compareAndSet succeeds.
                        if (stateFlow.compareAndSet(value2, ServiceState.copy$default((ServiceState) value2, null, 0, 0, null, null, null, null, null, null, null, false, false, false, false, 0, 0, 0, null, unknownTrackEvent.detail, 262143))) {
                            break;
                        }
                    }
                    runningService3.refreshNotification();
                } else if (pendingEvent instanceof PendingItem) {
                    PendingItem pendingItem2 = (PendingItem) pendingEvent;
                    PlaybackStallReporter c5 = runningService3.reporter();
                    String str5 = runningService3.commandedUri;
                    ServiceState serviceState3 = (ServiceState) RunningService.STATE.getValue();
                    int i5 = serviceState3.pace;
                    Long l = c5.lastPlaybackTime;
                    // A stored outage time means this snapshot ends a logged disconnect: both
                    // stored fields are cleared and a Reconnected event reports how long the link
                    // was down.
                    if (l != null) {
                        long longValue2 = l.longValue();
                        PendingItem pendingItem3 = c5.playerState;
                        c5.lastPlaybackTime = null;
                        c5.playerState = null;
                        EventSink eventSink = c5.log;
                        EventType eventType = EventType.Reconnected;
                        Integer valueOf = Integer.valueOf(i5);
                        long currentTimeMillis2 = System.currentTimeMillis();
                        String str8 = pendingItem2.trackId;
                        StringBuilder sb2 = new StringBuilder("down ");
                        // Downtime is the current time minus the stored start of the outage.
                        sb2.append(FloatBoxer.formatDuration(currentTimeMillis2 - longValue2));
                        sb2.append(" · ");
                        String str6 = pendingItem2.title;
                        if (str6 == null) {
                            str6 = "Unknown track";
                        }
                        sb2.append(str6);
                        sb2.append(" · ");
                        sb2.append(pendingItem2.paused ? "paused" : "playing");
                        sb2.append(" at ");
                        sb2.append(FloatBoxer.formatDuration(pendingItem2.positionAt(currentTimeMillis2)));
                        // Compares the trackId with the snapshot saved when the link dropped.
                        if (pendingItem3 != null) {
                            if (ColorMath.areEqual(pendingItem3.trackId, str8)) {
                                sb2.append(" · same track as before the drop");
                            } else {
                                sb2.append(" · track CHANGED while the link was down (was ");
                                String str7 = pendingItem3.title;
                                sb2.append(str7 != null ? str7 : "unknown");
                                sb2.append(")");
                            }
                        }
                        // Notes a snapshot with a trackId whose uri is not the commanded one.
                        if (str8 != null && !ColorMath.areEqual(pendingItem2.uri, str5)) {
                            sb2.append(" · not Calretor's track, correction should follow");
                        }
                        eventSink.record(eventType, valueOf, sb2.toString());
                    }
                    StateFlowImpl stateFlow2 = RunningService.STATE;
                    // Clears the detail set by the unknown-track branch, only when one is present.
                    if (((ServiceState) stateFlow2.getValue()).disconnectDetail != null) {
                        Object value3;
                        do {
                            value3 = stateFlow2.getValue();
                        } while (!stateFlow2.compareAndSet(value3, ServiceState.copy$default((ServiceState) value3, null, 0, 0, null, null, null, null, null, null, null, false, false, false, false, 0, 0, 0, null, null, 262143)));
                    }
                    // The old snapshot is kept for the outside-track message below before it is
                    // replaced.
                    PendingItem pendingItem4 = runningService3.lastSnapshot;
                    runningService3.lastSnapshot = pendingItem2;
                    // retryCount resets only when the commanded track is playing with a positive
                    // duration.
                    if (ColorMath.areEqual(pendingItem2.uri, runningService3.commandedUri) && pendingItem2.durationMs > 0) {
                        runningService3.retryCount = 0;
                    }
                    PlaybackStallReporter c7 = runningService3.reporter();
                    StateFlowImpl stateFlow3 = RunningService.STATE;
                    ServiceState serviceState4 = (ServiceState) stateFlow3.getValue();
                    int i6 = serviceState4.pace;
                    // stalled keeps the last paused flag; an event is logged only when it changes,
                    // not for the first snapshot, while it is still null.
                    Boolean bool = c7.stalled;
                    c7.stalled = Boolean.valueOf(pendingItem2.paused);
                    if (bool != null && !bool.equals(Boolean.valueOf(pendingItem2.paused))) {
                        c7.log.record(pendingItem2.paused ? EventType.Paused : EventType.Resumed, Integer.valueOf(i6), pendingItem2.title);
                    }
                    while (true) {
                        Object value4 = stateFlow3.getValue();
                        // Mask 523263 clears only bit 10, so the eleventh argument, the paused
                        // flag, is written and every other field is kept.
                        if (stateFlow3.compareAndSet(value4, ServiceState.copy$default((ServiceState) value4, null, 0, 0, null, null, null, null, null, null, null, pendingItem2.paused, false, false, false, 0, 0, 0, null, null, 523263))) {
                            break;
                        }
                    }
                    runningService3.refreshNotification();
                    // Cancels any earlier track-end job before a new one is scheduled.
                    JobHandle jobHandle2 = runningService3.trackEndJob;
                    if (jobHandle2 != null) {
                        jobHandle2.cancel(null);
                    }
                    // For a playing track with a known remaining time, SeekTask gets that time
                    // minus 2000 ms, floored at 0; 5000 ms left gives 3000, and 1500 ms gives 0.
                    if (!pendingItem2.paused) {
                        Long b2 = pendingItem2.remainingAt(System.currentTimeMillis());
                        if (b2 != null) {
                            // Fires shortly before the current track ends.
                            runningService3.trackEndJob = LaunchHelper.launch(runningService3.scope, null, new SeekTask((byte) 0, Math.max(0L, b2.longValue() - 2000), null, runningService3), 3);
                        }
                    }
                    String str9 = pendingItem2.trackId;
                    // Runs once for each new trackId; lastTrackId stops repeated logging for the
                    // same track.
                    if (str9 != null && !str9.equals(runningService3.lastTrackId)) {
                        runningService3.lastTrackId = str9;
                        String str10 = runningService3.commandedUri;
                        // Logged only when a commanded uri exists and the snapshot's uri differs
                        // from it.
                        if (str10 != null && !ColorMath.areEqual(pendingItem2.uri, str10)) {
                            int i7 = ((ServiceState) RunningService.STATE.getValue()).pace;
                            EventSink eventSink2 = runningService3.reporter().log;
                            EventType eventType2 = EventType.NextTrack;
                            Integer valueOf2 = Integer.valueOf(i7);
                            long currentTimeMillis3 = System.currentTimeMillis();
                            StringBuilder sb3 = new StringBuilder("");
                            String str11 = pendingItem2.title;
                            sb3.append(str11 != null ? str11 : "Unknown track");
                            sb3.append(" · started outside Calretor · not chosen by pace");
                            String str12 = pendingItem2.trackId;
                            PendingItem previous = pendingItem4;
                            String previousLeft = null;
                            if (previous != null) {
                                String previousId = previous.trackId;
                                // The previous snapshot counts only if its trackId is non-null and
                                // differs; its time left, measured now, is then appended.
                                if (previousId == null || previousId.equals(str12)) {
                                    previous = null;
                                }
                                if (previous != null) {
                                    Long b3 = previous.remainingAt(currentTimeMillis3);
                                    if (b3 != null) {
                                        previousLeft = FloatBoxer.formatDuration(b3);
                                    }
                                }
                            }
                            if (previousLeft != null) {
                                sb3.append(" · " + previousLeft + " left on the previous track");
                            }
                            eventSink2.record(eventType2, valueOf2, sb3.toString());
                            // Dereferences the player's listener, which throws
                            // NullPointerException when it is null.
                            runningService3.components().player.listener.getClass();
                        }
                    }
                } else {
                    // Any PendingEvent that is neither an UnknownTrackEvent nor a PendingItem ends
                    // here.
                    Unreachable.noWhenBranchMatched();
                    return null;
                }
                return unit;
            }
            default: {
                PendingRequest pendingRequest = (PendingRequest) value;
                // A null request is allowed; it is stored as null.
                String str13 = pendingRequest != null ? pendingRequest.id : null;
                StateFlowImpl stateFlow4 = RunningService.STATE;
                PendingRequest pendingRequest2 = ((ServiceState) stateFlow4.getValue()).pendingRequest;
                // n is true when ColorMath.areEqual reports the new and stored request ids equal;
                // the notification is then not refreshed.
                boolean n = ColorMath.areEqual(str13, pendingRequest2 != null ? pendingRequest2.id : null);
                while (true) {
                    Object value5 = stateFlow4.getValue();
                    // Mask 393215 clears only bit 17, so just the eighteenth argument, the pending
                    // request, is written.
                    if (stateFlow4.compareAndSet(value5, ServiceState.copy$default((ServiceState) value5, null, 0, 0, null, null, null, null, null, null, null, false, false, false, false, 0, 0, 0, pendingRequest, null, 393215))) {
                        if (!n) {
                            service.refreshNotification();
                        }
                        return Unit.INSTANCE;
                    }
                }
            }
        }
    }
}
