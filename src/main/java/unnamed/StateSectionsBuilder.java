/*
 * Fills one q61 section with items in a fixed order. First comes an item from the session token,
 * then an item for hostedStates if that list is not empty, and then an item bound to
 * selectedPosition. After that come two lists taken from the current SessionDetailState. For each
 * list, an item holding its rq1 flag and the list is added, and rows go through section.b only
 * while that flag is true. An empty events list is replaced by xe1.n, whereas samples gets its
 * item even when empty.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.List;

public final class StateSectionsBuilder
        implements oq0 {
    /**
     * All five fields must be set before b, and the rq1 values are read at each call, so each
     * build reflects their state at that moment.
     */
    public ArrayList hostedStates;
    public ie2 sessionToken;
    public rq1 selectedPosition;
    public rq1 tag;
    public rq1 selectedTracks;

    @Override
    public final Object b(Object value) {
        ArrayList hostedStates =
                this.hostedStates;
        ie2 sessionToken =
                this.sessionToken;
        rq1 selectedPosition =
                this.selectedPosition;
        rq1 tag =
                this.tag;
        rq1 selectedTracks =
                this.selectedTracks;
        q61 section = (q61) value;
        section.getClass();

        k btnHost =
                new k(1);
        btnHost.k = sessionToken;
        VarHandle.storeStoreFence();
        q61.a(section, new fx(-2139432148, btnHost, true));

        // An empty hostedStates list adds no item at all.
        if (!hostedStates.isEmpty()) {

            pm nodes = new pm(5);
            nodes.l = hostedStates;
            nodes.k = selectedPosition;
            VarHandle.storeStoreFence();
            q61.a(section, new fx(-675928505, nodes, true));
        }

        qm header = new qm(4);
        header.k = selectedPosition;
        VarHandle.storeStoreFence();
        q61.a(section, new fx(1908793123, header, true));

        // samples and events come from selectedPosition's value at build time; tag and
        // selectedTracks must hold Boolean values, or the casts and unboxing below fail.
        List availableTracks =
                ((SessionDetailState) selectedPosition.getValue()).samples;
        long traceId =
                sessionToken.b;
        boolean groupsSelected =
                (Boolean) tag.getValue();

        fm tracks = new fm(14);
        tracks.k = tag;
        VarHandle.storeStoreFence();
        rm persisted = new rm(3);
        persisted.m = tracks;
        persisted.k = groupsSelected;
        persisted.l = availableTracks;
        VarHandle.storeStoreFence();
        q61.a(section, new fx(-679455249, persisted, true));

        // When tag is true, xe1.m is added before the rows; for example, with 3 samples section.b
        // receives a count of 3 and builds one row per sample.
        if (groupsSelected) {
            q61.a(section, xe1.m);
            tm rendered = new tm(19);

            int trackCount =
                    availableTracks.size();
            wi2 panels = new wi2(rendered, 3, availableTracks);
            hn items = new hn(7, availableTracks);
            jm2 selection =
                    new jm2(1, traceId, availableTracks);
            section.b(trackCount, panels, items, new fx(-632812321, selection, true));
        }

        List requestedTracks =
                ((SessionDetailState) selectedPosition.getValue()).events;
        long timestamp =
                sessionToken.b;
        boolean skipOnTheme =
                (Boolean) selectedTracks.getValue();

        fm selected = new fm(15);
        selected.k = selectedTracks;
        VarHandle.storeStoreFence();
        // An empty events list adds only xe1.n, skipping both the flag item and the rows, unlike
        // the samples list above.
        if (requestedTracks.isEmpty()) {
            q61.a(section, xe1.n);
        } else {

            rm trackSelections = new rm(2);
            trackSelections.m = selected;
            trackSelections.k = skipOnTheme;
            trackSelections.l = requestedTracks;
            VarHandle.storeStoreFence();
            q61.a(section, new fx(-39987177, trackSelections, true));
            if (skipOnTheme) {
                q61.a(section, xe1.o);
                tm trackList = new tm(18);

                int groupCount =
                        requestedTracks.size();
                wi2 trackGroups = new wi2(trackList, 2, requestedTracks);
                hn renderers = new hn(6, requestedTracks);
                jm2 indexes =
                        new jm2(0, timestamp, requestedTracks);
                // Both row lists reuse the key -632812321 and differ only in jm2's first argument:
                // 1 for samples and 0 for events.
                section.b(groupCount, trackGroups, renderers, new fx(-632812321, indexes, true));
            }
        }

        return a93.a;
    }
}
