/*
 * Reads a list of media item Bundles from a binder, parses each one with the controller's flags
 * into an immutable list, and hands that list to the session's addMediaItems for the controller. A
 * RuntimeException while reading or parsing is logged and returned as a failed future instead of
 * being thrown. The kind byte picks a switch branch, but all three branches run the same steps.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

import java.util.List;

public final class MediaItemsLoader implements Loader {
    /**
     * Picks the switch branch in parseMediaItems; any value other than 0 and 1 goes to the default
     * branch.
     */
    public final byte kind;
    /**
     * Source of the whole item list; it is set after construction and read on each parseMediaItems
     * call.
     */
    public IBinder binder;

    public MediaItemsLoader(byte kind) {
        this.kind = kind;
    }

    /**
     * Returns either the session's addMediaItems result or a failed future carrying the exception
     * that stopped parsing.
     */
    @Override
    public final Object parseMediaItems(MediaSession session, ControllerInfo controller, int i) {
        ImmutableList f;
        switch (kind) {
            case 0:
                IBinder iBinder = binder;
                try {
                    List items = BundleUtils.getList(iBinder);
                    ListBuilder builder = ImmutableLists.builder();
                    for (int i2 = 0; i2 < items.size(); i2++) {
                        Bundle bundle = (Bundle) items.get(i2);
                        // A null list entry throws NullPointerException here, and the catch below
                        // turns it into a failed future.
                        bundle.getClass();
                        builder.add(MediaItemParser.fromBundle(controller.flags, bundle));
                    }
                    f = builder.build();
                } catch (RuntimeException e) {
                    Logger.warn("MediaSessionStub", "Ignoring malformed Bundle for MediaItem", e);
                    return AppCompatAnimationUtils.failedFuture(e);
                }
                // Reached only when every Bundle parsed.
                return session.addMediaItems(controller, f);
            case 1:
                IBinder iBinder2 = binder;
                try {
                    List items2 = BundleUtils.getList(iBinder2);
                    ListBuilder builder2 = ImmutableLists.builder();
                    for (int i3 = 0; i3 < items2.size(); i3++) {
                        Bundle bundle2 = (Bundle) items2.get(i3);
                        bundle2.getClass();
                        builder2.add(MediaItemParser.fromBundle(controller.flags, bundle2));
                    }
                    f = builder2.build();
                } catch (RuntimeException e2) {
                    Logger.warn("MediaSessionStub", "Ignoring malformed Bundle for MediaItem", e2);
                    return AppCompatAnimationUtils.failedFuture(e2);
                }
                return session.addMediaItems(controller, f);
            default:
                IBinder iBinder3 = binder;
                try {
                    List items3 = BundleUtils.getList(iBinder3);
                    ListBuilder builder3 = ImmutableLists.builder();
                    for (int i4 = 0; i4 < items3.size(); i4++) {
                        Bundle bundle3 = (Bundle) items3.get(i4);
                        bundle3.getClass();
                        builder3.add(MediaItemParser.fromBundle(controller.flags, bundle3));
                    }
                    f = builder3.build();
                } catch (RuntimeException e3) {
                    Logger.warn("MediaSessionStub", "Ignoring malformed Bundle for MediaItem", e3);
                    return AppCompatAnimationUtils.failedFuture(e3);
                }
                return session.addMediaItems(controller, f);
        }
    }
}
