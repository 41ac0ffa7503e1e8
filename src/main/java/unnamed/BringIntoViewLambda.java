/*
 * One callable that does one of six jobs, chosen by classId. Case 0 maps a rectangle from a view
 * node into coordinates offset by that node's position, and case 1 forwards a bring-into-view
 * request. Case 2 updates the children's depth and flags around a call to t0().b(), and case 3
 * builds a snapshot of items for a range. Case 4 packs two values, and the default removes
 * listeners from a view. The three Object fields are cast per case, so each classId must be built
 * with matching argument types.
 */
package unnamed;

import android.view.View;

import androidx.compose.ui.node.a;

import java.lang.invoke.VarHandle;

public final class BringIntoViewLambda extends IntWrapper implements ActionCallback {
  public final int classId;
  public final Object layoutInfo;
  public final Object layoutInfo2;
  public final Object layoutInfo3;

  /**
   * Fixes classId to 1 and stores the callback in layoutInfo3 and the request in layoutInfo2, the
   * slots that case 1 reads.
   */
  public BringIntoViewLambda(Requester requester, ActionCallback callback, ViewRequest request) {
    super(0);
    classId = 1;
    this.layoutInfo = requester;
    this.layoutInfo3 = callback;
    this.layoutInfo2 = request;
  }

  public BringIntoViewLambda(Object obj, Object obj2, Object obj3, int i) {
    super(0);
    this.classId = i;
    this.layoutInfo = obj;
    this.layoutInfo2 = obj2;
    this.layoutInfo3 = obj3;
  }

  @Override
  public final Object invoke() {
    int i = this.classId;
    a93 unit = a93.a;
    // The locals swap names with the fields: local layoutInfo reads field layoutInfo3, and local
    // layoutInfo3 reads field layoutInfo.
    Object layoutInfo = this.layoutInfo3;
    Object layoutInfo2 = this.layoutInfo2;
    Object layoutInfo3 = this.layoutInfo;
    switch (i) {
      case 0: {
        ViewNode viewNode = (ViewNode) layoutInfo3;
        Rect2 rect = ViewNode.E0(viewNode, (i41) layoutInfo2, (ActionCallback) layoutInfo);
        if (rect == null) {
          return null;
        }
        t00 coordinates = viewNode.y;
        // A zero F means there is no placed position yet; if Check.fail returns, null comes back
        // instead of a rectangle.
        if (s01.b(coordinates.F, 0L)) {
          Check.fail("Expected BringIntoViewRequester to not be used before parents are placed.");
          return null;
        }
        long position = coordinates.I0(rect, coordinates.F);
        // Shifts the rectangle by the negated components of position, so components of 30 and 40
        // move it by -30 and -40.
        return rect.translate(l31.p(-rv1.e(position), -rv1.f(position)));
      }
      case 1:
        ((Requester) layoutInfo3).bringIntoView((ActionCallback) layoutInfo, (ViewRequest) layoutInfo2);
        return unit;
      case 2: {
        NodeHolder holder = (NodeHolder) layoutInfo;
        NodeState nodeState = (NodeState) layoutInfo3;
        NodeHolder ownHolder = nodeState.holder;
        ownHolder.stale = 0;
        // Each child saves its depth in prevDepth and is reset to Integer.MAX_VALUE, and a state
        // of 2 becomes 3. This must come before t0().b(), because the later pass treats a child
        // still at Integer.MAX_VALUE as one whose depth was not set again in between.
        NodeList children = ownHolder.node.t();
        int count = children.l;
        if (count > 0) {
          Object[] items = children.j;
          int index = 0;
          do {
            a child = (a) items[index];
            NodeState childState = child.F.p;
            childState.getClass();
            childState.prevDepth = childState.depth;
            childState.depth = Integer.MAX_VALUE;
            if (childState.state == 2) {
              childState.state = 3;
            }
            index++;
          } while (index < count);
        }
        a rootNode = ownHolder.node;
        a sameRootNode = ownHolder.node;
        NodeList children2 = rootNode.t();
        int count2 = children2.l;
        if (count2 > 0) {
          Object[] items2 = children2.j;
          int index2 = 0;
          do {
            MeasureState measureState = ((a) items2[index2]).F.p.y;
            // Clears d on each child's measure state; the last loop copies d into e, so e records
            // whether d was set again during the call.
            measureState.d = false;
            index2++;
          } while (index2 < count2);
        }
        gc1 lookahead = nodeState.k().Q;
        // Only while t0().b() runs does each child of holder.node that has a lookahead carry this
        // node's lookahead flag p; afterwards those flags go back to false.
        if (lookahead != null) {
          boolean placed = lookahead.p;
          TreeList tree = (TreeList) holder.node.m();
          int size = tree.j.l;
          for (int index3 = 0; index3 < size; index3++) {
            a child = (a) tree.get(index3);
            gc1 childLookahead = ((ku1) child.E.d).H0();
            if (childLookahead != null) {
              childLookahead.p = placed;
            }
          }
        }
        ((ic1) layoutInfo2).t0().b();
        if (nodeState.k().Q != null) {
          TreeList tree2 = (TreeList) holder.node.m();
          int size2 = tree2.j.l;
          for (int index4 = 0; index4 < size2; index4++) {
            a child = (a) tree2.get(index4);
            gc1 childLookahead = ((ku1) child.E.d).H0();
            if (childLookahead != null) {
              childLookahead.p = false;
            }
          }
        }
        NodeList children3 = sameRootNode.t();
        int count3 = children3.l;
        if (count3 > 0) {
          Object[] items3 = children3.j;
          int index5 = 0;
          do {
            NodeState childState = ((a) items3[index5]).F.p;
            childState.getClass();
            int prevDepth = childState.prevDepth;
            int depth = childState.depth;
            // Nodes that lost their place are detached.
            if (prevDepth != depth) {
              // l0 runs only when depth went from a real value to Integer.MAX_VALUE; a child that
              // was already at Integer.MAX_VALUE before is skipped.
              if (depth == Integer.MAX_VALUE) {
                childState.l0();
              }
            }
            index5++;
          } while (index5 < count3);
        }
        NodeList children4 = sameRootNode.t();
        int count4 = children4.l;
        if (count4 > 0) {
          Object[] items4 = children4.j;
          int index6 = 0;
          do {
            MeasureState measureState = ((a) items4[index6]).F.p.y;
            measureState.e = measureState.d;
            index6++;
          } while (index6 < count4);
        }
        return unit;
      }
      case 3: {
        PagerValue pagerValue = (PagerValue) ((StateReader) layoutInfo3).getValue();
        LazyContext lazyContext = (LazyContext) layoutInfo2;
        LayoutRange range = (o01) ((c61) lazyContext.c.e).getValue();
        ItemBuilder result = new ItemBuilder(6, (byte) 0);
        int first = range.j;
        if (first >= 0) {
          int last = range.k;
          ItemBuilder builder = pagerValue.a;
          // The range is clipped to the builder's items: a range of 5 to 12 with builder.k of 10
          // gives min 9, so there are 5 slots starting at index 5.
          int min = Math.min(last, builder.k - 1);
          if (min < first) {
            ItemList empty = EmptyItems.a;
            empty.getClass();
            result.l = empty;
            result.m = new Object[0];
            result.k = 0;
          } else {
            int length = (min - first) + 1;
            result.m = new Object[length];
            result.k = first;
            ItemList itemList = new ItemList(length);
            NodeList spans = (NodeList) builder.l;
            builder.ensure(first);
            builder.ensure(min);
            if (min < first) {
              p82.e("toIndex (", min, ") should be not smaller than fromIndex (", first, 41);
              return null;
            }
            // Starts at the span that contains first and walks span by span, filling only each
            // span's overlap with first to min.
            int spanIndex = BaseSpanStyle.findSpan(first, spans);
            int start = ((Span) spans.j[spanIndex]).a;
            while (start <= min) {
              Span span = (Span) spans.j[spanIndex];
              Item item = span.c;
              int spanSize = span.b;
              Action factory = (Action) item.k;
              int spanStart = span.a;
              int max = Math.max(first, spanStart);
              int min2 = Math.min(min, (spanStart + spanSize) - 1);
              if (max <= min2) {
                while (true) {
                  // The factory receives the index within its span, so item 7 in a span starting
                  // at 5 is built from 2; a missing factory or a null result gives a Placeholder.
                  Object created = factory != null ? factory.invoke(max - spanStart) : null;
                  if (created == null) {
                    created = new Placeholder(max);
                  }
                  itemList.f(max, created);
                  ((Object[]) result.m)[max - result.k] = created;
                  if (max == min2) {
                    break;
                  }
                  max++;
                }
              }
              start += spanSize;
              spanIndex++;
            }
            result.l = itemList;
          }
          // The fences keep the stores to result and to the snapshot from moving after the stores
          // that follow, including the handing out of the snapshot.
          VarHandle.storeStoreFence();
          Lookup lookup = (Lookup) layoutInfo;
          v61 snapshot = new v61();
          snapshot.a = lazyContext;
          snapshot.b = pagerValue;
          snapshot.c = lookup;
          snapshot.d = result;
          VarHandle.storeStoreFence();
          return snapshot;
        }
        Check.fail("negative nearestRange.first");
        return null;
      }
      case 4: {
        FloatPacker packer = ((jr) layoutInfo3).b;
        packer.getClass();
        return packer.pack(((ws0) layoutInfo2).a(), ((l4) layoutInfo).g.d);
      }
      default: {
        View view = (AttachedView) layoutInfo3;
        // Undoes two registrations on the view: the attach-state listener and the p82 entry in the
        // view state's listeners.
        view.removeOnAttachStateChangeListener((AttachListener) layoutInfo2);
        p82 listener = (p82) layoutInfo;
        MediaUtil.getViewState(view).listeners.remove(listener);
        return unit;
      }
    }
  }
}
