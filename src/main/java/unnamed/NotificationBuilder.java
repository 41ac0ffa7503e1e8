/*
 * Builds two ongoing, silent notifications from the app's state: one for a run in progress and one
 * for a music-folder scan. The title, text and action buttons are chosen from the player's mode,
 * its track and its target BPM, or from the scan's progress. Every button is a PendingIntent aimed
 * at a service action, and tapping the notification opens MainActivity. The context field must be
 * set before either method is called.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import app.calretor.MainActivity;
import app.calretor.service.LocalScanService;
import app.calretor.service.RunningService;

public final class NotificationBuilder {
    /**
     * Titles: Triage mode shows "Triage - " followed by the track title, or "Nothing playing" when
     * there is none; other modes show "title — artist", or "Finding a track…" while no track is
     * known.
     */
    public final Notification buildRunningNotification(PlayerState runningState, boolean compact) {
        Context context = this.context;
        Intent intent = new Intent(context, (Class<?>) MainActivity.class);
        PendingIntent activity = PendingIntent.getActivity(context, 0, intent, 201326592);
        Intent intent2 = new Intent(context, (Class<?>) RunningService.class);
        intent2.setAction("app.calretor.ACTION_STOP");
        // The stop intent is shared by every layout; each pending intent has its own request code.
        PendingIntent service = PendingIntent.getService(context, 2, intent2, 201326592);
        TrackSummary trackInfo = runningState.track;
        PlayerMode mode = runningState.mode;
        String string = "Finding a track…";
        PlayerMode triage = PlayerMode.Triage;
        if (mode == triage) {
            String str = trackInfo == null ? null : trackInfo.title;
            if (str == null) {
                str = "Nothing playing";
            }
            string = "Triage - ".concat(str);
        } else if (trackInfo != null) {
            string = trackInfo.title + " — " + trackInfo.artist;
        }
        // Triage has no content text. Otherwise a positive target wins, e.g. 168 gives "♩ 168
        // BPM"; failing that, the text depends on whether a track is known.
        String string2 = mode == triage ? null : runningState.targetBpm > 0 ? "\u2669 " + runningState.targetBpm + " BPM" : trackInfo != null ? "Holding your pace while stopped" : "Measuring pace…";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "calretor_running");
        builder.setSmallIcon(2131099659);
        builder.setContentTitle(string);
        builder.setContentText(string2);
        builder.setContentIntent(activity);
        // Ongoing keeps the notification from being swiped away, and silent stops it from sounding
        // on every update.
        builder.setOngoing(true);
        builder.setSilent(true);
        // The compact form carries only a Stop button, whatever the mode.
        if (compact) {
            builder.addAction(0, "Stop", service);
            Notification notification = builder.build();
            notification.getClass();
            return notification;
        }
        // These three intents are built before the mode check even though each layout uses only
        // some of them.
        Intent intent3 = new Intent(context, (Class<?>) RunningService.class);
        intent3.setAction("app.calretor.ACTION_NEXT_TRACK");
        PendingIntent service2 = PendingIntent.getService(context, 1, intent3, 201326592);
        Intent intent4 = new Intent(context, (Class<?>) RunningService.class);
        intent4.setAction("app.calretor.ACTION_TRIAGE_SKIP");
        PendingIntent service3 = PendingIntent.getService(context, 4, intent4, 201326592);
        Intent intent5 = new Intent(context, (Class<?>) RunningService.class);
        intent5.setAction("app.calretor.ACTION_TRIAGE_KEEP");
        PendingIntent service4 = PendingIntent.getService(context, 5, intent5, 201326592);
        // Triage offers Skip, Keep and Stop; other modes offer Next Track and Stop Run.
        if (mode == triage) {
            builder.addAction(0, "Skip", service3);
            builder.addAction(0, "Keep", service4);
            builder.addAction(0, "Stop", service);
            Notification notification2 = builder.build();
            notification2.getClass();
            return notification2;
        }
        builder.addAction(0, "Next Track", service2);
        builder.addAction(0, "Stop Run", service);
        Notification notification3 = builder.build();
        notification3.getClass();
        return notification3;
    }

    public final Notification buildScanNotification(ScanProgress scanState) {
        Context context = this.context;
        Intent intent = new Intent(context, (Class<?>) MainActivity.class);
        PendingIntent activity = PendingIntent.getActivity(context, 10, intent, 201326592);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "calretor_scan");
        builder.setSmallIcon(2131099659);
        builder.setContentTitle("Scanning music folders");
        builder.setContentIntent(activity);
        builder.setContentText(ScanText.describe(scanState, DetailLevel.Full));
        // The notification stays ongoing only while the scan has not reached a terminal state.
        builder.setOngoing(!ScanProgress.isTerminal(scanState));
        builder.setSilent(true);
        ScanProgress.Count progress = ScanProgress.progressOf(scanState);
        // A finished scan removes the bar with (0, 0, false). A known count shows a determinate
        // bar unless its total is 0 or less, e.g. total 200 and done 50 shows a quarter. With no
        // count, the bar is indeterminate.
        if (ScanProgress.isTerminal(scanState)) {
            builder.setProgress(0, 0, false);
        } else if (progress != null) {
            int i = progress.total;
            int i2 = progress.done;
            builder.setProgress(i, i2, i <= 0);
        } else {
            builder.setProgress(0, 0, true);
        }
        // Stop is offered only while a scan is actually running, that is, when it is neither
        // terminal nor Idle.
        if (!ScanProgress.isTerminal(scanState) && !scanState.equals(ScanProgress.Idle.INSTANCE)) {
            Intent intent2 = new Intent(context, (Class<?>) LocalScanService.class);
            intent2.setAction("app.calretor.ACTION_STOP_SCAN");
            PendingIntent service = PendingIntent.getService(context, 11, intent2, 201326592);
            builder.addAction(0, "Stop", service);
        }
        Notification notification = builder.build();
        notification.getClass();
        return notification;
    }

    /**
     * Used for every Intent, PendingIntent and builder; both build methods read it.
     */
    public Context context;
    public NotificationManager notificationManager;
}
