/*
 * A UI node that publishes scroll semantics. initScrollState wraps two callbacks into an axis
 * range and, only when withOverflow is set, creates an overflow callback. setListener then writes
 * these into a semantics receiver along with item info, a viewport-length action and a one-column
 * collection size. initScrollState must run first, or setListener publishes a null range.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class ScrollPanel extends UiNode implements SemanticsProvider {
   @Override
   public final boolean isScrollSuspended() {
      return false;
   }

   public final void initScrollState() {
        NodeValueCallback start = new NodeValueCallback((byte) 0);
        start.target = this;
        // The store-store fence orders the target write before the callback is published by later
        // stores.
        VarHandle.storeStoreFence();

        NodeValueCallback end = new NodeValueCallback((byte) 1);
        end.target = this;
        VarHandle.storeStoreFence();

        scrollAxisRange = new AxisRange(start, end);

        NodeCallback overflow = null;
        if (withOverflow) {
            overflow = new NodeCallback((byte) 1);
            overflow.target = this;
            VarHandle.storeStoreFence();
        }
        overflowInfo = overflow;
    }

    @Override
    public final void setListener(SemanticsReceiver d) {
        SemanticsHelpers.initSemantics(d);

        d.set(SemanticsKeys.itemIndex, this.itemInfo);
        // Any orientation other than Vertical, including null, publishes the range under the
        // horizontal key.
        if (this.orientation == ScrollOrientation.Vertical) {
            d.set(SemanticsKeys.verticalScrollRange, this.scrollAxisRange);
        } else {
            d.set(SemanticsKeys.horizontalScrollRange, this.scrollAxisRange);
        }
        // Set only when initScrollState built an overflow callback, meaning withOverflow was true
        // at that time.
        if (this.overflowInfo != null) {
            d.set(SemanticsActionKeys.scrollToIndex, new LabeledAction(null, this.overflowInfo));
        }

        NodeValueCallback viewport = new NodeValueCallback((byte) 2);
        viewport.target = this;
        VarHandle.storeStoreFence();
        CallbackAdapter adapter = new CallbackAdapter((byte) 20);
        adapter.target = viewport;
        VarHandle.storeStoreFence();
        d.set(SemanticsActionKeys.scrollViewportLength, new LabeledAction(null, adapter));

        // Reads the current count on every call and reports it as rows by one column; for example,
        // 25 items give 25 rows and 1 column.
        int count = ((Number) this.countHolder.state.getValue()).intValue();
        CollectionSize coll = new CollectionSize();
        coll.rows = count;
        coll.columns = 1;
        VarHandle.storeStoreFence();
        d.set(SemanticsKeys.collectionInfo, coll);
    }

   public AxisRange scrollAxisRange;
   public NodeCallback itemInfo;
   public NodeCallback overflowInfo;
   public Task ownerScope;
   public ScrollOrientation orientation;
   public boolean withOverflow;
   public CountHolder countHolder;
}
