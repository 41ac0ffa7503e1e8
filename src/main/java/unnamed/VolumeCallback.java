/*
 * Turns VolumeProvider callbacks into h22 messages that are handed to p54.I along with the i22's
 * handler f. onAdjustVolume builds a message with byte 1 and onSetVolumeTo one with byte 0, each
 * carrying the i22's vp2 and the framework's integer. The handler and vp2 are read from the i22 on
 * every callback.
 */
package unnamed;

import android.media.VolumeProvider;
import android.os.Handler;

public final class VolumeCallback extends VolumeProvider {
   public final i22 volumeController;

   @Override
   public final void onAdjustVolume(int direction) {
      i22 controller = this.volumeController;
      Handler handler = controller.f;
      vp2 player = controller.g;
      h22 message = new h22((byte)1);
      message.j = player;
      // The framework's direction is -1, 0 or 1, for lower, same and raise.
      message.k = direction;
      p54.I(handler, message);
   }

   @Override
   public final void onSetVolumeTo(int volume) {
      i22 controller = this.volumeController;
      Handler handler = controller.f;
      vp2 player = controller.g;
      h22 message = new h22((byte)0);
      message.j = player;
      message.k = volume;
      p54.I(handler, message);
   }

   public VolumeCallback(i22 volumeController, int controlType, int maxVolume, int currentVolume, String transitionName) {
      super(controlType, maxVolume, currentVolume, transitionName);
      this.volumeController = volumeController;
   }
}
