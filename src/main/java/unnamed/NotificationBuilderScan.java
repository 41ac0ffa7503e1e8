package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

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
    public final Notification buildScanNotification(ScanState scanState) {
        Context context = this.context;
        Intent intent = new Intent(context, (Class<?>) MainActivity.class);
        PendingIntent activity = PendingIntent.getActivity(context, 10, intent, 201326592);
        ChannelNotificationBuilder builder = new ChannelNotificationBuilder(context, "calretor_scan");
        builder.notification.icon = 2131099659;
        builder.contentTitle = ChannelNotificationBuilder.limitText("Scanning music folders");
        builder.contentIntent = activity;
        builder.contentText = ChannelNotificationBuilder.limitText(ScanText.describe(scanState, DetailLevel.Full));
        builder.setFlag(2, !ScanStatus.isTerminal(scanState));
        builder.silent = true;
        ScanProgress progress = ScanStatus.progressOf(scanState);
        // A finished scan gets zero max, zero progress and a determinate bar, so no progress is
        // shown.
        if (ScanStatus.isTerminal(scanState)) {
            builder.progressMax = 0;
            builder.progress = 0;
            builder.progressIndeterminate = false;
        } else if (progress != null) {
            int i = progress.total;
            int i2 = progress.done;
            builder.progressMax = i;
            builder.progress = i2;
            // A total of zero or less cannot give a fraction, so the bar spins instead.
            builder.progressIndeterminate = i <= 0;
        } else {
            builder.progressMax = 0;
            builder.progress = 0;
            builder.progressIndeterminate = true;
        }
        // No Stop button before the scan has started or after it has ended.
        if (!ScanStatus.isTerminal(scanState) && !scanState.equals(InitialScanState.INSTANCE)) {
            Intent intent2 = new Intent(context, (Class<?>) LocalScanService.class);
            intent2.setAction("app.calretor.ACTION_STOP_SCAN");
            PendingIntent service = PendingIntent.getService(context, 11, intent2, 201326592);
            builder.addAction("Stop", service);
        }
        Notification notification = builder.build();
        notification.getClass();
        return notification;
    }

    public Context context;
}
