/*
 * Waits for a result Bundle for a controller, takes the session binder from it, and turns that
 * binder into a MediaSessionInterface. The local object is used when the binder is in this
 * process, and a MediaSessionProxy wraps it otherwise. It stores that interface and the playback
 * state parsed from the same Bundle into the controller's SessionInfo, then calls
 * onSessionUpdated. The controller is held only weakly, so this receiver does not keep it alive.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ResultReceiver;

import java.lang.ref.WeakReference;

public final class ControllerResultReceiver extends ResultReceiver {
    public WeakReference controllerRef;

    public ControllerResultReceiver(Handler handler) {
        super(handler);
    }

    @Override // android.os.ResultReceiver
    public final void onReceiveResult(int i, Bundle bundle) {
        ControllerImpl controllerImpl = (ControllerImpl) this.controllerRef.get();
        // The result is dropped if the controller has been garbage-collected or no Bundle arrived.
        if (controllerImpl == null || bundle == null) {
            return;
        }
        // The controller's lock is taken first and each SessionInfo lock inside it, so both writes
        // and the update callback run as one step for anything else synchronizing on
        // controllerImpl.lock.
        synchronized (controllerImpl.lock) {
            SessionInfo sessionInfo = controllerImpl.session;
            IBinder binder = bundle.getBinder("android.support.v4.media.session.EXTRA_BINDER");
            int version = ProtocolVersion.VALUE;
            MediaSessionInterface mediaSession;
            // A Bundle without the binder clears the stored session by setting it to null.
            if (binder == null) {
                mediaSession = null;
            } else {
                // A non-null result means the binder object lives in this process and can be
                // called directly.
                IInterface queryLocalInterface = binder.queryLocalInterface("android.support.v4.media.session.IMediaSession");
                if (queryLocalInterface != null && queryLocalInterface instanceof MediaSessionInterface) {
                    mediaSession = (MediaSessionInterface) queryLocalInterface;
                } else {
                    // Remote session: wrap the binder in a proxy
                    MediaSessionProxy mediaSessionProxy = new MediaSessionProxy();
                    mediaSessionProxy.remote = binder;
                    mediaSession = mediaSessionProxy;
                }
            }
            synchronized (sessionInfo.lock) {
                sessionInfo.mediaSession = mediaSession;
            }
            SessionInfo sessionInfo2 = controllerImpl.session;
            SessionPlaybackState playbackState = PlaybackStateParser.fromBundle(bundle);
            synchronized (sessionInfo2.lock) {
                sessionInfo2.playbackState = playbackState;
            }
            controllerImpl.onSessionUpdated();
        }
    }
}
