/*
 * Callback interface for load events: start, completion, error with its IOException and a flag,
 * upstream discard with an extra int, and a downstream format change.
 */
package unnamed;

import java.io.IOException;

public interface ListenerEvents {
    void onLoadStarted(int i, EntryKey entryKey, p91 event, li1 mediaData);

    void onLoadError(int i, EntryKey entryKey, p91 event, li1 mediaData, IOException exception, boolean flag);

    void onUpstreamDiscarded(int i, EntryKey entryKey, p91 event, li1 mediaData, int j);

    void onDownstreamFormatChanged(int i, EntryKey entryKey, li1 mediaData);

    void onLoadCompleted(int i, EntryKey entryKey, p91 event, li1 mediaData);
}
