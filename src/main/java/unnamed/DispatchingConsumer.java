/*
 * Delivers one load event to a jm1 listener. It passes eventTarget.k, eventTarget.l cast to dm1,
 * loadEventInfo and mediaLoadData. Variant 0 calls G, and every other variant calls y with the
 * same four values.
 */
package unnamed;

public final class DispatchingConsumer
        implements k00 {
    /**
     * All three fields must be set before accept, because each branch reads them without null
     * checks.
     */
    public bq0 eventTarget;
    public p91 loadEventInfo;
    public li1 mediaLoadData;
    public final int variant;

    public DispatchingConsumer(int variant) {
        this.variant = variant;
    }

    @Override
    public final void accept(Object listener) {
        switch (this.variant) {
            case 0: {
                bq0 eventTarget = this.eventTarget;
                p91 loadEventInfo =
                        this.loadEventInfo;
                li1 mediaLoadData =
                        this.mediaLoadData;
                // The listener must be a jm1, or this cast throws ClassCastException.
                jm1 loadEventListener =
                        (jm1) listener;
                loadEventListener.G(eventTarget.k, (dm1) eventTarget.l, loadEventInfo, mediaLoadData);
                break;
            }
            default: {
                bq0 eventTarget2 = this.eventTarget;
                p91 loadEventInfo2 =
                        this.loadEventInfo;
                li1 mediaLoadData2 =
                        this.mediaLoadData;
                jm1 loadEventListener2 =
                        (jm1) listener;
                loadEventListener2.y(eventTarget2.k, (dm1) eventTarget2.l, loadEventInfo2, mediaLoadData2);
                break;
            }
        }
    }
}
