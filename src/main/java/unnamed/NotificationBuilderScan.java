package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import app.calretor.MainActivity;
import app.calretor.service.LocalScanService;

/**
 * NotificationBuilder's scan notification, set apart until the music-folder scan joins the build
 * (ScanState, ScanStatus, LocalScanService): it goes back into NotificationBuilder then.
 */
public final class NotificationBuilderScan {
    /**
     * Notification for a music-folder scan. It stays flagged and gets a Stop button only while the
     * scan is running.
     */
    public final Notification buildScanNotification(ScanProgress scanState) {
        Context context = this.context;
        Intent intent = new Intent(context, (Class<?>) MainActivity.class);
        PendingIntent activity = PendingIntent.getActivity(context, 10, intent, 201326592);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "calretor_scan");
        builder.setSmallIcon(2131099659);
        builder.setContentTitle("Scanning music folders");
        builder.setContentIntent(activity);
        builder.setContentText(ScanText.describe(scanState, DetailLevel.Full));
        builder.setOngoing(!ScanProgress.isTerminal(scanState));
        builder.setSilent(true);
        ScanProgress.Count progress = ScanProgress.progressOf(scanState);
        // A finished scan gets zero max, zero progress and a determinate bar, so no progress is
        // shown.
        if (ScanProgress.isTerminal(scanState)) {
            builder.setProgress(0, 0, false);
        } else if (progress != null) {
            int i = progress.total;
            int i2 = progress.done;
            // A total of zero or less cannot give a fraction, so the bar spins instead.
            builder.setProgress(i, i2, i <= 0);
        } else {
            builder.setProgress(0, 0, true);
        }
        // No Stop button before the scan has started or after it has ended.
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

    public Context context;
}
