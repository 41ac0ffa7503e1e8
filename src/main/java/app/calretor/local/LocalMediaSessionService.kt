/*
 * Plays local audio through one ExoPlayer behind a media session that lives from the service's
 * onCreate to its onDestroy. onCreate gives the notifier its context and player before asking it
 * for the buttons; that order is needed, since the buttons are built from them. Every connecting
 * controller gets the default session commands plus three custom ones. A custom command is not
 * handled here: its action is forwarded as an intent to RunningService, and success is returned at
 * once.
 */
package app.calretor.local

import android.content.Intent
import android.os.Bundle
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import app.calretor.service.RunningService
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import unnamed.NotificationCommands
import unnamed.PlaybackNotifier

/**
 * Local playback: one ExoPlayer behind a media session. Controllers that connect set and play its
 * items; the media notification shows the item with PlaybackNotifier's buttons.
 */
class LocalMediaSessionService : MediaSessionService() {
    /**
     * Shared with the media notification; its context and player are set in onCreate.
     */
    val notifier = PlaybackNotifier()
    var session: MediaSession? = null

    override fun onCreate() {
        super.onCreate()
        val player = ExoPlayer.Builder(this).build()
        notifier.context = this
        notifier.player = player
        // Only CommandButton items from the notifier's actions reach the custom layout; any other
        // kind is dropped.
        session = MediaSession.Builder(this, player)
            .setCallback(ButtonCallback())
            .setCustomLayout(notifier.buildNotificationActions().filterIsInstance<CommandButton>())
            .build()
    }

    /**
     * Every controller gets the same session; after onDestroy this returns null.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = session

    override fun onDestroy() {
        // The player is released before the session that wraps it, and the field is cleared so
        // onGetSession stops returning it.
        session?.run {
            player.release()
            release()
        }
        session = null
        super.onDestroy()
    }

    /** Offers the buttons' commands to every controller; a tap sends its action to RunningService. */
    inner class ButtonCallback : MediaSession.Callback {
        override fun onConnect(session: MediaSession, controller: MediaSession.ControllerInfo): MediaSession.ConnectionResult {
            // The three custom commands must be listed here, or controllers could not send the
            // buttons' commands and onCustomCommand would not see them.
            val commands = MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS.buildUpon()
                .add(NotificationCommands.primary)
                .add(NotificationCommands.secondary)
                .add(NotificationCommands.tertiary)
                .build()
            return MediaSession.ConnectionResult.AcceptedResultBuilder(session).setAvailableSessionCommands(commands).build()
        }

        override fun onCustomCommand(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
            customCommand: SessionCommand,
            args: Bundle,
        ): ListenableFuture<SessionResult> {
            // The command's custom action becomes the intent action. The future reports success
            // whether or not RunningService acts on it.
            startService(Intent(this@LocalMediaSessionService, RunningService::class.java).setAction(customCommand.customAction))
            return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
        }
    }
}
