/*
 * Carries a kind, a keepPosition flag and an untyped payload, and serves two roles. As an event
 * consumer, accept takes a PlaybackState payload and pushes it to the event's controller while
 * holding that controller's lock, then sends message 31 with the flag as its first argument. As a
 * session task, handleLoadItems turns a single Bundle (kind 0) or a binder holding a packed bundle
 * list (any other kind) into media items and dispatches a load through the command context. When
 * keepPosition is false, the player's current index and position go with the load.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

import java.lang.invoke.VarHandle;
import java.util.List;
import java.util.Objects;

public final class MediaItemLoadCommand implements SessionTask, EventConsumer {
  public final int kind;
  public boolean keepPosition;
  public Object payload;

  public MediaItemLoadCommand(int i) {
    this.kind = i;
  }

  @Override
  public void accept(Object obj) {
    PlaybackState state = (PlaybackState) this.payload;
    // The flag travels as the message's first integer argument: 1 when set, 0 otherwise.
    int cmd = this.keepPosition ? 1 : 0;
    ServiceEvent ev = (ServiceEvent) obj;
    ServiceController ctrl = ev.controller;
    MessageQueue q = ctrl.queue;
    ctrl.lock();
    // A stopped controller is left untouched, and the lock is released before the early return.
    if (ctrl.stopped) {
      ctrl.unlock();
      return;
    }

    // Only a changed state is stored, reported and posted as message 20, so an equal state posts
    // nothing.
    if (!Objects.equals(ctrl.state, state)) {
      ctrl.state = state;
      ctrl.notifyStateChange(1, 3, state);
      MessagePayload pl = new MessagePayload(8);
      pl.value = state;
      VarHandle.storeStoreFence();
      q.post(20, pl);
    }

    ServiceHandle h = ctrl.handle;
    PlaybackState newState = ctrl.state;
    CommandSender sender = h.sender;
    sender.getClass();
    MessageBuilder mb = CommandSender.obtainBuilder();
    mb.message = sender.handler.obtainMessage(31, cmd, 0, newState);
    mb.send();
    // The flush runs before unlock, so queued messages go out while the lock is still held.
    q.flush();
    ctrl.unlock();
  }

  @Override
  public Object handleLoadItems(CommandContext ctx, SessionInfo sessionInfo, int i) {
    long startMs;
    MediaItemList items;
    switch (this.kind) {
      case 0:
        Bundle b = (Bundle) this.payload;
        boolean resetPos = this.keepPosition;
        MediaItem item;
        try {
          item = MediaItem.fromBundle(sessionInfo.callerInfo, b);
        } catch (RuntimeException ex) {
          ListUtils.logError("MediaSessionStub", "Ignoring malformed Bundle for MediaItem", ex);
          return Futures.immediateFailure(ex);
        }

        MediaItemList singleItems = ItemLists.ofSingle(item);
        int startIndex = -1;
        // When keepPosition is true, startIndex stays -1 and the position stays at the fixed
        // negative constant; when false, both are read from the player, with checkReady called
        // before each read.
        if (!resetPos) {
          ctx.checkReady();
          startIndex = ctx.player.getCurrentIndex();
        }
        long startPos = -9223372036854775807L;
        if (!resetPos) {
          ctx.checkReady();
          startPos = ctx.player.getCurrentPosition();
        }

        return ctx.dispatchLoad(sessionInfo, singleItems, startIndex, startPos);

      default:
        IBinder b2 = (IBinder) this.payload;
        boolean resetPos2 = this.keepPosition;
        try {
          List<Bundle> bundles = BundleUtil.unpackList(b2);
          ItemListBuilder builder = ItemLists.builder();
          // One bad bundle aborts the whole list, so no partial list is loaded.
          for (int ix = 0; ix < bundles.size(); ix++) {
            Bundle bi = bundles.get(ix);
            bi.getClass();
            builder.add(MediaItem.fromBundle(sessionInfo.callerInfo, bi));
          }
          items = builder.build();
        } catch (RuntimeException ex) {
          ListUtils.logError("MediaSessionStub", "Ignoring malformed Bundle for MediaItem", ex);
          return Futures.immediateFailure(ex);
        }

        startIndex = -1;
        if (!resetPos2) {
          ctx.checkReady();
          startIndex = ctx.player.getCurrentIndex();
        }
        startMs = -9223372036854775807L;
        if (!resetPos2) {
          ctx.checkReady();
          startMs = ctx.player.getCurrentPosition();
        }

        return ctx.dispatchLoad(sessionInfo, items, startIndex, startMs);
    }
  }
}
