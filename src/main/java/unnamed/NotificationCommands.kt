package unnamed

import android.os.Bundle
import androidx.media3.session.SessionCommand

/**
 * The custom commands of the local player's notification buttons (Next, Keep, Like): each is the
 * RunningService action that the button stands for.
 */
object NotificationCommands {
    @JvmField val primary = SessionCommand("app.calretor.ACTION_NEXT_TRACK", Bundle.EMPTY)
    @JvmField val secondary = SessionCommand("app.calretor.ACTION_TRIAGE_KEEP", Bundle.EMPTY)
    @JvmField val tertiary = SessionCommand("app.calretor.ACTION_TRIAGE_LIKE", Bundle.EMPTY)
}
