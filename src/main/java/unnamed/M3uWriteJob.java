/*
 * Runs one of three coroutine bodies, chosen by kind, over four captured arguments. Each call to h
 * first builds a fresh copy through s, which binds the new continuation and the value argument,
 * and then runs u on that copy. For kind 1, u finds a playlist by display name in a document tree,
 * reads it and returns early if the path is already listed; otherwise it creates the file if
 * needed and appends one entry. For kind 2, u records the pace update on the service and updates
 * the shared player state in retry loops. It then either switches track at once, stores a fit
 * classification, holds the track, or switches after a drift delay. The gx2 and fx2 holders are
 * passed unchanged into every copy, so the last handled request id and the drift start time
 * persist across runs.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import app.calretor.service.RunningService;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import kotlin.Unit;

/**
 * Coroutine body shared by three launch sites, selected by {@code kind}: 0 starts two child jobs,
 * 1 appends an entry to an M3U playlist, 2 reacts to a pace update of the running service.
 */
public final class M3uWriteJob extends co3 implements n11 {
    /**
     * Fixed at construction; h, s and u all branch on it, and any value other than 0 or 1 takes
     * the kind 2 path.
     */
    public final byte kind;
    /**
     * The meaning of first through fourth depends on kind: effect owner, input, state and signal
     * for 0; tree URI, playlist name, entry title and entry path for 1; service, presets, gx2 and
     * fx2 holders for kind 2.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * For kind 1 this holds the writer from the constructor; for kinds 0 and 2 it is null until s
     * stores the value argument (a scope or a PaceUpdate) in it.
     */
    public Object receiver;

    /**
     * Used only for kind 1, which is why the writer goes straight into receiver instead of
     * arriving through s.
     */
    public M3uWriteJob(M3uWriter writer, Uri treeUri, String name, String title, String path, q60 continuation) {
        super(2, continuation);
        this.kind = 1;
        this.receiver = writer;
        this.first = treeUri;
        this.second = name;
        this.third = title;
        this.fourth = path;
    }

    /**
     * Leaves receiver null; s fills it in on the copy it returns.
     */
    public M3uWriteJob(Object first, Object second, Object third, Object fourth, q60 continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object h(Object o, Object o1) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                return ((M3uWriteJob) s((q60) o1, (x70) o)).u(unit);
            case 1:
                ((M3uWriteJob) s((q60) o1, (x70) o)).u(unit);
                return unit;
            default:
                return ((M3uWriteJob) s((q60) o1, (PaceUpdate) o)).u(unit);
        }
    }

    @Override
    public final q60 s(q60 continuation, Object value) {
        switch (kind) {
            case 0: {
                M3uWriteJob job = new M3uWriteJob((EffectOwner) first, (EffectInput) second, (EffectState) third,
                        (EffectSignal) fourth, continuation, (byte) 0);
                job.receiver = value;
                return job;
            }
            case 1:
                return new M3uWriteJob((M3uWriter) receiver, (Uri) first, (String) second, (String) third,
                        (String) fourth, continuation);
            default: {
                M3uWriteJob job = new M3uWriteJob((RunningService) first, (PacePresets) second, (gx2) third,
                        (fx2) fourth, continuation, (byte) 2);
                job.receiver = value;
                return job;
            }
        }
    }

    @Override
    public final Object u(Object o) {
        // Any throwable, checked or not, is rethrown as-is through sneakyThrow, so I/O exceptions
        // from the content resolver reach the caller without being wrapped.
        try {
            switch (kind) {
                case 0: {
                    m54.H(o);
                    x70 scope = (x70) receiver;
                    EffectOwner owner = (EffectOwner) first;
                    // Launches two children in the same scope, an EffectJob and then a SignalJob,
                    // and returns the result of the second launch.
                    h12.L(scope, null, new EffectJob(owner, (EffectInput) second, (EffectState) third, null, (byte) 7), 3);
                    return h12.L(scope, null, new SignalJob((byte) 4, null, owner, (EffectSignal) fourth), 3);
                }
                case 1: {
                    Unit unit = Unit.INSTANCE;
                    String path = (String) fourth;
                    m54.H(o);
                    Context context = ((M3uWriter) receiver).context;
                    ContentResolver contentResolver = context.getContentResolver();
                    Uri treeUri = (Uri) first;
                    // The tree's root document id is used twice: as the parent when listing
                    // children and as the parent when creating a new playlist.
                    String treeDocumentId = DocumentsContract.getTreeDocumentId(treeUri);
                    // For example, the name "Morning" becomes the display name "Morning.m3u8",
                    // which is matched against column 1 of each row.
                    String fileName = (String) second + ".m3u8";
                    Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, treeDocumentId);
                    // The column order matters: getString(0) below reads document_id and
                    // getString(1) reads _display_name.
                    String[] projection = {"document_id", "_display_name"};
                    // Look for an existing playlist with the same display name in the tree.
                    Uri existing = null;
                    // A failed query is only logged, and existing stays null, so the code
                    // continues as if no playlist existed and creates one.
                    try {
                        Cursor cursor = context.getContentResolver().query(childrenUri, projection, null, null, null);
                        if (cursor != null) {
                            Uri found = null;
                            try {
                                while (cursor.moveToNext()) {
                                    // The first row whose name matches and whose id is non-null
                                    // wins; a matching row with a null id does not stop the scan.
                                    if (nd1.n(cursor.getString(1), fileName)) {
                                        String documentId = cursor.getString(0);
                                        if (documentId != null) {
                                            found = DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId);
                                            break;
                                        }
                                    }
                                }
                            } catch (Throwable thrown) {
                                // An exception thrown while scanning is rethrown after oi.f and
                                // then logged by the outer catch; an Error is not an Exception, so
                                // it escapes that catch.
                                oi.f(cursor, thrown);
                                throw thrown;
                            }
                            cursor.close();
                            existing = found;
                        }
                    } catch (Exception e) {
                        Log.w("M3uWriter", "Could not list " + treeDocumentId + " looking for " + fileName, e);
                    }
                    // Stays null when there is no existing file, when openInputStream returns
                    // null, or when reading fails; in each case the duplicate check is skipped and
                    // the entry is appended anyway.
                    String existingText = null;
                    if (existing != null) {
                        try {
                            byte[] bytes;
                            InputStream stream = context.getContentResolver().openInputStream(existing);
                            if (stream == null) {
                                bytes = null;
                            } else {
                                try {
                                    bytes = tc4.x(stream);
                                } catch (Throwable thrown) {
                                    oi.f(stream, thrown);
                                    throw thrown;
                                }
                                stream.close();
                            }
                            if (bytes != null) {
                                existingText = PlaceholderWriter.decode(bytes, true);
                            }
                        } catch (Exception e) {
                            Log.w("M3uWriter", "Could not read existing ".concat(fileName), e);
                        }
                    }
                    // Skip the write when the playlist already lists this path.
                    if (existingText != null) {
                        // Entries are compared to the new path with exact String.equals, so paths
                        // that differ only in case or separators count as different and are
                        // appended.
                        ArrayList entries = PlaceholderWriter.parseEntries(existingText);
                        if (!entries.isEmpty()) {
                            for (int i = 0, size = entries.size(); i < size; i++) {
                                if (((M3uEntry) entries.get(i)).path.equals(path)) {
                                    return unit;
                                }
                            }
                        }
                    }
                    Uri target;
                    // Only when no match was found is a document created at the tree root with
                    // MIME type audio/x-mpegurl; a null result throws IllegalStateException, which
                    // propagates out of u.
                    if (existing == null) {
                        target = DocumentsContract.createDocument(contentResolver,
                                DocumentsContract.buildDocumentUriUsingTree(treeUri, treeDocumentId), "audio/x-mpegurl",
                                fileName);
                        if (target == null) {
                            throw new IllegalStateException("Could not create ".concat(fileName).toString());
                        }
                    } else {
                        target = existing;
                    }
                    // A newly created file starts with the extended M3U header.
                    StringBuilder builder = SqlWriter.build(existing == null ? "#EXTM3U\n" : "", "#EXTINF:-1,",
                            (String) third, "\n", path);
                    builder.append("\n");
                    String line = builder.toString();
                    // Mode "wa" opens the document for writing in append mode, so the new entry
                    // goes after the existing lines and nothing is truncated.
                    OutputStream stream = contentResolver.openOutputStream(target, "wa");
                    if (stream != null) {
                        try {
                            byte[] bytes = line.getBytes(sw.a);
                            stream.write(bytes);
                        } catch (Throwable thrown) {
                            oi.f(stream, thrown);
                            throw thrown;
                        }
                        stream.close();
                    } else {
                        ExceptionThrower.join("Could not open ", fileName, " for writing");
                        unit = null;
                    }
                    return unit;
                }
                default: {
                    PaceUpdate update = (PaceUpdate) receiver;
                    m54.H(o);
                    ((RunningService) first).lastUpdate = update;
                    int lockedPace;
                    Integer preset;
                    // lockedPace is 0 unless the update is locked and fz.B0 returns a non-null
                    // preset from the presets' entries; 0 later means "no preset" in the pace
                    // choice.
                    if (update.locked && (preset = (Integer) fz.B0(((PacePresets) second).entries())) != null) {
                        lockedPace = preset;
                    } else {
                        lockedPace = 0;
                    }
                    TrackPicker picker = ((RunningService) first).trackPicker;
                    tk3 state = RunningService.STATE;
                    TrackInfo playing = ((PlayerState) state.getValue()).track;
                    String playingId = playing != null ? playing.id : null;
                    PaceUpdate effective;
                    // Holding the picker's lock keeps lastRequestId and lastTrackId consistent
                    // with each other while both are compared.
                    synchronized (picker) {
                        boolean sameRequest = false;
                        // Only explicit updates with a non-null request id can match; an id of 7
                        // matches only when picker.lastRequestId is also 7.
                        if (update.explicit) {
                            Integer requestId = update.requestId;
                            if (requestId != null) {
                                Integer lastRequestId = (Integer) picker.lastRequestId;
                                sameRequest = lastRequestId != null && requestId.intValue() == lastRequestId.intValue();
                            }
                        }
                        // Same request id, but the playing track is not the one picked for it.
                        if (sameRequest && !nd1.n(playingId, (String) picker.lastTrackId)) {
                            // The replacement update is built from lockedPace with the remaining
                            // fields null or false; if there is no match, the incoming update is
                            // used unchanged.
                            effective = new PaceUpdate(lockedPace, null, null, null, false, false, null, 510);
                        } else {
                            effective = update;
                        }
                    }
                    RunningService service = (RunningService) first;
                    Object expected;
                    PlayerState next;
                    // Each pass re-reads the state and rebuilds next from that fresh value,
                    // looping until state.i(expected, next) returns true.
                    do {
                        expected = state.getValue();
                        PlayerState current = (PlayerState) expected;
                        // For example, an unlocked update gives 0; a locked update with preset 170
                        // gives 170; a locked update without a preset keeps the current
                        // effectivePace.
                        int pace = !update.locked ? 0 : lockedPace > 0 ? lockedPace : current.effectivePace;
                        Object source = ((tk3) service.paceSources().active).getValue();
                        // The manual value goes into the copy only when the active pace source is
                        // a ManualPaceSource; otherwise null is passed.
                        ManualPaceSource manual = source instanceof ManualPaceSource ? (ManualPaceSource) source : null;
                        next = PlayerState.copy(current, null, lockedPace, pace, manual != null ? manual.value : null,
                                effective.source, null, null, null, null, null, false, false, false, false, 0, 0, 0,
                                null, null, 524257);
                    } while (!state.i(expected, next));
                    ((RunningService) first).publishState();
                    // A non-positive effective pace ends the run after the state has been
                    // published, with no classification or track switch.
                    int targetPace = effective.pace;
                    if (targetPace <= 0) {
                        return Unit.INSTANCE;
                    }
                    // The picker resolves from the original update, not the effective one, so its
                    // pace can differ from effective.pace.
                    PaceUpdate picked = ((RunningService) first).trackPicker.resolve(update, lockedPace);
                    PlayerState snapshot = (PlayerState) state.getValue();
                    Integer requestId = update.requestId;
                    // A request id that is not yet recorded in the gx2 holder causes an immediate
                    // switch. If a pending switch exists and its b() returns true, the run returns
                    // without recording the id, so a later update with the same id can try again.
                    if (requestId != null) {
                        Integer handled = (Integer) ((gx2) third).i;
                        if (handled == null || requestId.intValue() != handled.intValue()) {
                            lg1 pending = ((RunningService) first).pendingSwitch;
                            if (pending != null && pending.b()) {
                                return Unit.INSTANCE;
                            }
                            ((gx2) third).i = requestId;
                            ((fx2) fourth).i = 0L;
                            String reason;
                            // A run with no track yet always uses the first-track reason;
                            // otherwise the update's reason is used, or a default when it is null.
                            if (snapshot.track == null) {
                                reason = "first track of the run";
                            } else {
                                reason = update.reason;
                                if (reason == null) {
                                    reason = "the pace source asked for a new track";
                                }
                            }
                            ((RunningService) first).switchTrack(picked.pace, reason, false, null);
                            return Unit.INSTANCE;
                        }
                    }
                    // Execution reaches here when the update has no request id or its id has
                    // already been handled.
                    RunningService owner = (RunningService) first;
                    // With nothing playing, a track is chosen at once and no fit is classified.
                    if (snapshot.track == null) {
                        owner.switchTrack(picked.pace, "first track of the run", false, null);
                        return Unit.INSTANCE;
                    }
                    owner.clearPending();
                    Float measured = snapshot.currentPace;
                    float currentPace = measured != null ? measured.floatValue() : 0.0F;
                    TempoTarget target = ((RunningService) first).tempoTarget(effective, targetPace);
                    SuggestionOptions options = ((RunningService) first).options;
                    options.getClass();
                    // The measured pace defaults to 0 when unknown; it is classified against the
                    // target range together with the user's tolerance and strictness.
                    TrackEntry fit = LaunchHelper.classify(currentPace, target, options.tolerance, options.strictness);
                    // This loop stores only the fit value; the earlier loop stored the pace
                    // fields.
                    do {
                        expected = state.getValue();
                        next = PlayerState.copy((PlayerState) expected, null, 0, 0, null, null, null, null, fit, null,
                                null, false, false, false, false, 0, 0, 0, null, null, 524159);
                    } while (!state.i(expected, next));
                    // This loop and the one in the hold branch pass the same mask and differ only
                    // in one boolean argument, false here and true there; each runs only when
                    // holdingTrack is in the opposite state.
                    if (fit == TrackEntry.Good) {
                        ((fx2) fourth).i = 0L;
                        RunningService service2 = (RunningService) first;
                        service2.driftFlagged = false;
                        service2.report("pace returned to the playing track");
                        if (((PlayerState) state.getValue()).holdingTrack) {
                            Object value;
                            while (!state.i(value = state.getValue(),
                                    PlayerState.copy((PlayerState) value, null, 0, 0, null, null, null, null, null, null,
                                            null, false, false, false, false, 0, 0, 0, null, null, 522239))) {
                            }
                        }
                    } else if (((RunningService) first).options.holdOnDrift) {
                        if (!((PlayerState) state.getValue()).holdingTrack) {
                            Object value;
                            while (!state.i(value = state.getValue(),
                                    PlayerState.copy((PlayerState) value, null, 0, 0, null, null, null, null, null, null,
                                            null, false, true, false, false, 0, 0, 0, null, null, 522239))) {
                            }
                            ((RunningService) first).publishState();
                        }
                    } else if (!((RunningService) first).switchGuard.isBusy()) {
                        fx2 driftSince = (fx2) fourth;
                        // The first off-target update starts the timer, and updates return until
                        // driftDelayMs has passed. With a delay of 5000 ms, drifts before start
                        // plus 5000 return; the first one at or after that point resets the timer
                        // and continues.
                        if (driftSince.i == 0L) {
                            driftSince.i = System.currentTimeMillis();
                        }
                        if (System.currentTimeMillis() - ((fx2) fourth).i < ((RunningService) first).options.driftDelayMs) {
                            return Unit.INSTANCE;
                        }
                        ((fx2) fourth).i = 0L;
                        long now = System.currentTimeMillis();
                        TempoTarget pickedTarget = ((RunningService) first).tempoTarget(picked, picked.pace);
                        DriftWindow window = ((RunningService) first).driftWindow;
                        int pickedPace = picked.pace;
                        // Half the width of the picked target, using integer division: a range of
                        // 160 to 171 gives a slack of 5.
                        int slack = (pickedTarget.max - pickedTarget.min) / 2;
                        synchronized (window) {
                            // Within the recent drift window: widen it instead of switching.
                            if (window.anchor != null && pickedPace >= window.low - slack
                                    && pickedPace <= window.high + slack && now - window.startedAt < 1800000L) {
                                window.count++;
                                window.minPace = Math.min(window.minPace, pickedPace);
                                window.maxPace = Math.max(window.maxPace, pickedPace);
                                return Unit.INSTANCE;
                            }
                        }
                        RunningService service3 = (RunningService) first;
                        int switchPace = picked.pace;
                        Float driftMeasured = snapshot.currentPace;
                        float driftPace = driftMeasured != null ? driftMeasured.floatValue() : 0.0F;
                        TempoRelation relation = snapshot.tempoRelation;
                        relation.getClass();
                        // The measured pace (0 if unknown) and the tempo relation are written
                        // before the fence, so these stores are ordered before the object is
                        // handed to switchTrack.
                        DriftInfo info = new DriftInfo();
                        info.pace = driftPace;
                        info.relation = relation;
                        VarHandle.storeStoreFence();
                        // This is the only call that passes true and a DriftInfo; the other switch
                        // calls pass false and null.
                        service3.switchTrack(switchPace, "pace drifted off the playing track", true, info);
                        return Unit.INSTANCE;
                    }
                    // Reached after the fit handling for a good fit or a hold, or when the switch
                    // guard was busy.
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the coroutine body unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, this cast is not checked at runtime and no checked type has to be
        // declared, so the original throwable propagates as it is.
        throw (T) thrown;
    }
}
