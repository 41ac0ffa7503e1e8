package app.calretor.service

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import android.util.Log
import androidx.core.app.ServiceCompat
import app.calretor.CalretorApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.LocalSyncScanner
import unnamed.ScanProgress

/**
 * Runs a music-folder scan in the foreground (J7), with BPM analysis of untagged files when the
 * start intent's "analyse_missing" is true (J8), and shows its progress in a notification whose
 * Stop button sends ACTION_STOP_SCAN.
 */
class LocalScanService : Service() {
    lateinit var syncManager: LocalSyncScanner
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val manager by lazy { getSystemService(NOTIFICATION_SERVICE) as NotificationManager }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        syncManager = (application as CalretorApp).scanner
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val running = syncManager.scanJob?.isActive == true
        if (intent?.action == ACTION_STOP_SCAN) {
            syncManager.stopScan()
            if (!running) stopSelf()
            return START_NOT_STICKY
        }
        if (running) {
            Log.i("LocalScanService", "A scan is already running")
            return START_NOT_STICKY
        }
        val analyseMissing = intent?.getBooleanExtra("analyse_missing", false) ?: false
        syncManager.progress.value = ScanProgress.Idle
        ServiceCompat.startForeground(this, NOTIFICATION_ID, notification(ScanProgress.Idle), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        // The scan runs in the app's scope: the scanner outlives this service.
        syncManager.scanJob = (application as CalretorApp).scope.launch { syncManager.runScan(analyseMissing) }
        scope.launch {
            syncManager.progress.collect { state ->
                if (ScanProgress.isTerminal(state)) {
                    // The last state stays in the shade once the service has left the foreground.
                    ServiceCompat.stopForeground(this@LocalScanService, ServiceCompat.STOP_FOREGROUND_DETACH)
                    manager.notify(NOTIFICATION_ID, notification(state))
                    stopSelf()
                } else {
                    manager.notify(NOTIFICATION_ID, notification(state))
                }
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /** The scan notification, from NotificationBuilder. */
    private fun notification(state: ScanProgress): Notification = (application as CalretorApp).notifications.buildScanNotification(state)

    companion object {
        const val ACTION_STOP_SCAN = "app.calretor.ACTION_STOP_SCAN"
        const val NOTIFICATION_ID = 2
    }
}
