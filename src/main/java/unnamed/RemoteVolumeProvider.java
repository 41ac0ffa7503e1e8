/*
 * Forwards remote volume requests from the platform's VolumeProvider to a session. Each callback
 * wraps the value in a VolumeCommand bound to the session's callback and posts it on the session's
 * handler, so the callback runs on that handler's thread instead of the caller's.
 */
package unnamed;

import android.media.VolumeProvider;
import android.os.Handler;

import java.lang.invoke.VarHandle;

public final class RemoteVolumeProvider extends VolumeProvider {
    public final VolumeSession session;

    /**
     * The first four arguments pass unchanged to VolumeProvider; the session supplies the handler
     * and callback that every request is posted to.
     */
    public RemoteVolumeProvider(VolumeSession session, int volumeControl, int maxVolume, int currentVolume, String controlId) {
        super(volumeControl, maxVolume, currentVolume, controlId);
        this.session = session;
    }

    @Override
    public void onAdjustVolume(int i) {
        VolumeSession session = this.session;
        Handler handler = session.handler;
        VolumeCallback callback = session.callback;
        // Adjustments use command kind 1 and absolute settings use kind 0. The fence orders the
        // field writes before the command is posted.
        VolumeCommand command = new VolumeCommand(1);
        command.callback = callback;
        command.volume = i;
        VarHandle.storeStoreFence();
        HandlerUtils.post(handler, command);
    }

    @Override
    public void onSetVolumeTo(int i) {
        VolumeSession session = this.session;
        Handler handler = session.handler;
        VolumeCallback callback = session.callback;
        // Same flow as onAdjustVolume, but with kind 0 and the requested volume level.
        VolumeCommand command = new VolumeCommand(0);
        command.callback = callback;
        command.volume = i;
        VarHandle.storeStoreFence();
        HandlerUtils.post(handler, command);
    }
}
