/*
 * Packs many small callbacks into one Task type. The byte given to the constructor picks the
 * branch that run() takes. target, owner and state carry the three values that branch works on,
 * each cast to the type that branch expects. The fields must be set before run() is called, and an
 * index paired with the wrong field types fails with a ClassCastException. The branches range from
 * counter updates, bring-into-view and lazy-list slot building to state toggles that launch
 * view-model work. Any throwable is rethrown unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.calretor.service.RunningService;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

public final class StateTask implements Task {
 
 /**
  * Fixed at construction. Any value not matched by a numbered case runs the default branch, which
  * detaches a view listener.
  */
 public final byte stateIndex;
 /**
  * The meaning of target, owner and state depends entirely on stateIndex. Each branch reads all
  * three as its own types.
  */
 public Object target;
 public Object owner;
 public Object state;
 public StateTask(byte stateIndex) {
  this.stateIndex = stateIndex;
 }
 @Override
 public final Object run() {
  try {
   switch (stateIndex) {
    // Waits on the barrier, then decrements the owner's pending counter only if the level id
    // packed into it equals this record's level.
    case 0 -> {
     ScopeHolder initializationBarrier = (ScopeHolder) this.target;
     ScopeOwner localOwner = (ScopeOwner) this.owner;
     ScopeRecord currentLevel = (ScopeRecord) this.state;
     initializationBarrier.await();
     AtomicInteger livePending = (AtomicCounter) localOwner.pendingCount;
     int currentLevelId = currentLevel.levelId;
     while (true) {
      int oldPending = livePending.get();
      // The level id is kept in bits 27 to 30 of the counter.
      int oldLevelId = oldPending >>> 27 & 0xf;
      // With a different level the value is left unchanged, so the CAS simply confirms it. For
      // example, 0x10000005 has level bits 2; with levelId 2 it becomes 0x10000004.
      int newPending = oldLevelId == currentLevelId ? oldPending - 1 : oldPending;
      // A failed CAS means another thread changed the counter. The loop rereads it, so the level
      // check always uses the latest value.
      if (livePending.compareAndSet(oldPending, newPending)) {
       return Unit.INSTANCE;
      }
     }
    }
    // Computes the requested bounds in the parent and moves them opposite to the relocation
    // offset. It returns null when no bounds are available.
    case 1 -> {
     BringIntoViewModifier localTarget = (BringIntoViewModifier) this.target;
     LayerNode currentNode = (LayerNode) this.owner;
     RequestRect rectResponder = (RequestRect) this.state;
     Rect2 gluedRect = BringIntoViewModifier.boundsInParent(localTarget, currentNode, rectResponder);
     Object result = null;
     if (gluedRect != null) {
      BringIntoViewNode localNode = localTarget.bringIntoViewNode;
      // A viewport size of -1L means the node has not been sized yet, so the request is rejected
      // with a message.
      if (IntSizes.equal(localNode.viewportSize, -1L)) {
       Errors.throwWithMessage("Expected BringIntoViewRequester to not be used before parents are placed.");
      }
      // Flips the sign of both packed offset components.
      result = gluedRect.translate(localNode.relocationOffset(gluedRect, localNode.containerSize(), 0L) ^ 0x8000000080000000L);
     }
     return result;
    }
    // Works through the request queue from its top. Each top request whose bounds are null or
    // already fully visible is removed, and its continuation is resumed with Unit. The loop stops
    // at the first request that still needs scrolling.
    case 2 -> {
     BringIntoViewNode node = (BringIntoViewNode) this.target;
     ScrollTarget callback = (ScrollTarget) this.owner;
     ScrollCallback ctx = (ScrollCallback) this.state;
     RequestQueue queue = node.requests;
     while (true) {
      ObjectArrayList stack = queue.items;
      int lastIdx = stack.size;
      if (lastIdx == 0) {
       break;
      }
      if (lastIdx == 0) {
       Logger.reportEmpty("MutableVector is empty.");
       return null;
      }
      lastIdx--;
      // bounds is a Task that produces the request's current rectangle, or null.
      Rect2 topRect = (Rect2) ((RequestEntry) stack.content[lastIdx]).bounds.run();
      boolean candidate = topRect == null ? false : !BringIntoViewNode.isVisible(node, topRect, 0L, 0L, 3);
      if (candidate) {
       break;
      }
      ObjectArrayList listToRemove = queue.items;
      ((RequestEntry) listToRemove.removeAt(listToRemove.size - 1)).continuation.resume(Unit.INSTANCE);
     }
     // Focus tracking ends once the focused bounds are visible. The new target is then computed
     // and written to callback.value.
     if (node.trackingFocus) {
      Rect2 curRect = (Rect2) node.focusedBounds.run();
      if (curRect != null && BringIntoViewNode.isVisible(node, curRect, 0L, 0L, 3)) {
       node.trackingFocus = false;
      }
     }
     callback.value = node.computeTarget(ctx, 0L);
     return Unit.INSTANCE;
    }
    // Installs the given applier and parent context, and clears the changed flags and
    // invalidations, for the duration of the inner block.
    case 3 -> {
     ComposerState localComposer = (ComposerState) this.target;
     ChangeTarget applySnapshot = (ChangeTarget) this.owner;
     ParentContext parentContext = (ParentContext) this.state;
     ComposerCore localCore = localComposer.core;
     ChangeTarget savedApply = localCore.applier;
     // Runs with the given applier and parent context and restores the previous values afterwards.
     try {
      localCore.applier = applySnapshot;
      ParentContext savedParent = localComposer.parentContext;
      int[] savedChanged = localComposer.changedFlags;
      PayloadStore savedInvalidations = localComposer.invalidations;
      localComposer.changedFlags = null;
      localComposer.invalidations = null;
      try {
       localComposer.parentContext = parentContext;
       // The values are restored in reverse order of being set: injecting first, then parent,
       // flags and invalidations, and the applier last.
       boolean savedInjecting = localCore.injecting;
       try {
        localCore.injecting = false;
        throw null;
       } finally {
        localCore.injecting = savedInjecting;
       }
      } finally {
       localComposer.parentContext = savedParent;
       localComposer.changedFlags = savedChanged;
       localComposer.invalidations = savedInvalidations;
      }
     } finally {
      localCore.applier = savedApply;
     }
    }
    // Builds an ItemsLayout for the list's nearest range. It asks each overlapping group's
    // provider for content at each absolute index and stores the result both by absolute index and
    // in an array offset by the range start.
    case 4 -> {
     LazyState lazyList = (LazyState) this.target;
     ListSource listState = (ListSource) this.owner;
     IndexRange range = (IndexRange) this.state;
     ItemsSnapshot itmsList = (ItemsSnapshot) lazyList.getValue();
     Object none = SlotArray.NONE;
     SliderRange nearestRange = (BpmRange) ((StateValue) listState.scrollPosition.nearestRangeState).getValue();
     SlotArray itemsSlots = new SlotArray();
     SlotArray itmsTable = itmsList.items;
     int from = nearestRange.first;
     if (from < 0) {
      Errors.throwWithMessage("negative nearestRange.first");
     }
     // The range's last bound may exceed the item count, so it is cut to the last existing index.
     // A range that then ends before it starts yields empty slots.
     int to = Math.min(nearestRange.last, itmsTable.count - 1);
     if (to < from) {
      SlotStorage empty = SlotStorageDefaults.EMPTY;
      itemsSlots.store = empty;
      itemsSlots.values = new Object[0];
      itemsSlots.count = 0;
     } else {
      int size = to - from + 1;
      itemsSlots.values = new Object[size];
      // count holds the first absolute index here and serves as the array offset when values are
      // stored.
      itemsSlots.count = from;
      SlotStorage valuesLocal = new SlotStorage(size);
      ObjectArrayList table = (ObjectArrayList) itmsTable.store;
      if (from < 0 || from >= itmsTable.count) {
       Errors.throwIndexError("Index " + from + ", size " + itmsTable.count);
      }
      if (to < 0 || to >= itmsTable.count) {
       Errors.throwIndexError("Index " + to + ", size " + itmsTable.count);
      }
      if (to < from) {
       Errors.throwRangeError("toIndex (" + to + ") should be not smaller than fromIndex (" + from + ")");
      }
      int groupIndex = SlotSearch.findGroup(from, table);
      int groupStart = ((SlotGroup) table.content[groupIndex]).startIndex;
      // Visits each group whose start is within range. For example, with from 5 and to 9, a group
      // starting at 4 with size 3 fills indexes 5 and 6 (local 1 and 2), and the next group,
      // starting at 7, fills 7 to 9.
      while (groupStart <= to) {
       SlotGroup g = (SlotGroup) table.content[groupIndex];
       ProtoStore currentContentProvider = g.content;
       int groupSize = g.size;
       ChangeNotifier fastProvider = (ChangeNotifier) currentContentProvider.provider;
       int begin = g.startIndex;
       int firstEffectivePos = Math.max(from, begin);
       int lastEffectivePos = Math.min(to, begin + groupSize - 1);
       if (firstEffectivePos <= lastEffectivePos) {
        int pos = firstEffectivePos;
        while (true) {
         Object content;
         // A missing provider or a null result stores a Placeholder carrying the index, so every
         // slot in range is filled.
         if (fastProvider == null || (content = fastProvider.apply(pos - begin)) == null) {
          content = new Placeholder(pos);
         }
         valuesLocal.put(pos, content);
         ((Object[]) itemsSlots.values)[pos - itemsSlots.count] = content;
         if (pos == lastEffectivePos) {
          break;
         }
         pos++;
        }
       }
       groupStart += groupSize;
       groupIndex++;
      }
      itemsSlots.store = valuesLocal;
     }
     // storeStoreFence stops earlier stores from moving after later ones. The slots are written
     // out before the result's fields, and those fields before the result is returned.
     VarHandle.storeStoreFence();
     ItemsLayout layoutResult = new ItemsLayout();
     layoutResult.source = listState;
     layoutResult.snapshot = itmsList;
     layoutResult.range = range;
     layoutResult.slots = itemsSlots;
     VarHandle.storeStoreFence();
     return layoutResult;
    }
    // Clears the owner flag, then launches a refresh in the view model's scope with the state
    // flag's current value.
    case 5 -> {
     LocalFoldersViewModel vm2 = (LocalFoldersViewModel) this.target;
     MutableStateHolder showToast = (MutableStateHolder) this.owner;
     ReadableState isRefreshing = (MutableStateHolder) this.state;
     showToast.setValue(Boolean.FALSE);
     boolean showToast2 = (Boolean) isRefreshing.getValue();
     LaunchHelper.launch(CollectionUtils.scopeOf(vm2), null, new RefreshAction(vm2, showToast2, null, (byte) 1), 3);
     return Unit.INSTANCE;
    }
    // Creates the keyed map and this key's entry on first use and reuses them afterwards. It marks
    // the entry fresh before running the body with it.
    case 6 -> {
     SuspendFunction localBody = (SuspendFunction) this.target;
     StateHolder localScope = (StateHolder) this.owner;
     StateKey localKey = (StateKey) this.state;
     ObjectState localState = (ObjectState) localScope.value;
     KeyedMap execs = localState.entries;
     if (execs == null) {
      long[] emptyKeys = EmptyArrays.EMPTY_LONGS;
      execs = new KeyedMap();
      localState.entries = execs;
     }
     Object thisExec = execs.get(localKey);
     if (thisExec == null) {
      thisExec = new ObservedEntry(localState);
      execs.set(localKey, thisExec);
     }
     ObservedEntry currentExec = (ObservedEntry) thisExec;
     currentExec.stale = false;
     localBody.invoke(currentExec, localKey);
     return Unit.INSTANCE;
    }
    // Runs the action only when the settings are enabled. Otherwise it sets the return flag.
    case 7 -> {
     Task localAction = (Task) this.target;
     ReadableState localSettingsState = (MutableStateHolder) this.owner;
     MutableStateHolder localReturnState = (MutableStateHolder) this.state;
     if (((TrainingSettings) localSettingsState.getValue()).enabled) {
      localAction.run();
     } else {
      localReturnState.setValue(Boolean.TRUE);
     }
     return Unit.INSTANCE;
    }
    // When a post is pending, it shows the next queued message. If none is queued, it clears the
    // pending message and starts RunningService in the foreground. Otherwise it queues a scan
    // request, launches the scan, and marks the permission as satisfied.
    case 8 -> {
     BpmRangeController vm3 = (BpmRangeController) this.target;
     ReadableState pendingPost = (MutableStateHolder) this.owner;
     MutableStateHolder permissionSatisfied = (MutableStateHolder) this.state;
     if ((Boolean) pendingPost.getValue()) {
      Context ctx = vm3.context;
      ShownMessage shownMessage = vm3.messageQueue.poll();
      MutableValueFlow pendingMessageStore = vm3.pendingMessage;
      if (shownMessage != null) {
       pendingMessageStore.update(null, shownMessage);
      } else {
       pendingMessageStore.setValue(null);
       Intent startServiceIntent = new Intent(ctx, RunningService.class);
       startServiceIntent.setAction("app.calretor.ACTION_START_TRIAGE");
       ctx.startForegroundService(startServiceIntent);
      }
     } else {
      MutableValueFlow pendingScanRequestState = vm3.scanRequests;
      ScanRequest scanRequest = new ScanRequest(null, true, null, 13);
      pendingScanRequestState.update(null, scanRequest);
      LaunchHelper.launch(CollectionUtils.scopeOf(vm3), null, new ScanAction(vm3, null, (byte) 0), 3);
      permissionSatisfied.setValue(Boolean.TRUE);
     }
     return Unit.INSTANCE;
    }
    // Lets the coordinator write into the shared layout state, then compares its shape, clip and
    // outline bounds with the node's cached ones. The edge callback flag is set whenever the
    // outline bounds differ.
    case 9 -> {
     ChangeNotifier localCoordinator = (ChangeNotifier) this.target;
     LayerNode localLayoutNode = (LayerNode) this.owner;
     BooleanHolder localNeedsEdgeChangedCallback = (BooleanHolder) this.state;
     boolean clipChanged = false;
     LayoutState layoutState = LayerNode.SHARED_LAYOUT_STATE;
     localCoordinator.apply(layoutState);
     boolean sameShape = ColorMath.areEqual(localLayoutNode.shape, layoutState.shape);
     if (localLayoutNode.clip != layoutState.clip) {
      clipChanged = true;
     }
     PreferenceKeyFactory outline = layoutState.outline = layoutState.shape.createOutline(layoutState.size, layoutState.layoutDirection, layoutState.density);
     boolean sameOutline = ColorMath.areEqual(localLayoutNode.outlineBounds, outline.getBounds());
     localNeedsEdgeChangedCallback.value = !sameOutline;
     if (!sameShape || clipChanged || !sameOutline) {
      localLayoutNode.shape = layoutState.shape;
      localLayoutNode.clip = layoutState.clip;
      PreferenceKeyFactory rect = layoutState.outline;
      // Without an outline or its bounds, both cached rectangles fall back to ZERO.
      Rect2 bounds = Rect2.ZERO;
      Rect2 effectiveRect;
      if (rect == null || (effectiveRect = rect.getBounds()) == null) {
       effectiveRect = bounds;
      }
      localLayoutNode.outlineBounds = effectiveRect;
      PreferenceKeyFactory viewSlotsLayoutResult = layoutState.outline;
      if (viewSlotsLayoutResult != null) {
       Rect2 beforeMap = viewSlotsLayoutResult.getBounds();
       if (beforeMap != null) {
        // Rounds the outline bounds outward before storing them as the node's rounded bounds.
        RectBounds rect2 = RectRounding.roundOut(beforeMap);
        float d = rect2.left;
        float d2 = rect2.top;
        float d3 = rect2.right;
        float d4 = rect2.bottom;
        bounds = new Rect2(d, d2, d3, d4);
       }
      }
      localLayoutNode.roundedBounds = bounds;
      // The parent layer is invalidated only after the first run, and only when the clip flag
      // changed or a clipping node got a new shape. Marking initialized afterwards means the first
      // run never invalidates.
      if (localLayoutNode.initialized && (clipChanged || localLayoutNode.clip && !sameShape)) {
       localLayoutNode.parent.invalidateLayer();
      }
     }
     localLayoutNode.initialized = true;
     return Unit.INSTANCE;
    }
    // Moves the anchor to the current item if there is one, then joins the items collected up to
    // the cursor with those found after the last item's index.
    case 10 -> {
     ListAnchor current = (ListAnchor) this.target;
     ListPosition anchor = (ListPosition) this.owner;
     ListState searchKind = (ListState) this.state;
     if (current != null) {
      anchor.moveTo(anchor.positionOf(current) - anchor.cursor);
     }
     List list = ListSearch.collect(anchor, null, anchor.cursor, null);
     ListItem edgeItem = (ListItem) ListUtils.lastOrNull(list);
     Integer index;
     if (edgeItem != null) {
      index = edgeItem.index;
     } else {
      index = null;
     }
     List placementInfo = searchKind.itemsFrom(index);
     // The first item found is swapped for one that keeps its position but carries the edge item's
     // index.
     if (index != null && !placementInfo.isEmpty()) {
      ListItem headItem = (ListItem) ListUtils.first(placementInfo);
      List rest = ListUtils.tail(placementInfo);
      int position = headItem.position;
      placementInfo = ListUtils.concat(ListUtils2.listOfSingle(new ListItem(position, null, index)), rest);
     }
     ArrayList list2 = ListUtils.concat(list, placementInfo);
     boolean canRequestMore = searchKind.hasMore();
     return new ListResult(list2, canRequestMore);
    }
    // Passes the range through the owner function and gives that result to the target. It always
    // reports TRUE.
    case 11 -> {
     ((ChangeNotifier) this.target).apply(((ChangeNotifier) this.owner).apply((BpmRange) this.state));
     return Boolean.TRUE;
    }
    case 12 -> {
     ChangeNotifier localParent = (ChangeNotifier) this.target;
     QueryResult localQueryNode = (QueryResult) this.owner;
     MutableStateHolder localIsRefreshing = (MutableStateHolder) this.state;
     localParent.apply(localQueryNode.value);
     localIsRefreshing.setValue(Boolean.FALSE);
     return Unit.INSTANCE;
    }
    // Collects the names from the existing result plus the aliases of each queried name into one
    // set, so duplicates collapse. Query kinds other than all or named report no match and return
    // null.
    case 13 -> {
     Query localQuery = (Query) this.target;
     Set localResult = (Set) this.owner;
     AliasGraph localAliases = (AliasGraph) this.state;
     Set targetNames;
     if (localQuery instanceof QueryAll) {
      targetNames = ((QueryAll) localQuery).names;
     } else {
      if (!(localQuery instanceof QueryNamed)) {
       IllegalStateReporter.noMatch();
       return null;
      }
      String name = ((QueryNamed) localQuery).name;
      // A named query with a null name adds no aliases.
      targetNames = name != null ? MathUtils.singletonSet(name) : EmptySet.INSTANCE;
     }
     Iterable targets = (Iterable) targetNames;
     Iterable existing = (Iterable) localResult;
     // The set is presized from the existing collection's size, or from 12 when its size is
     // unknown.
     int initialCapacity = ObjectsEquality.mapCapacity(IterableUtils.sizeOrDefault(existing, 12));
     HashSet bucketNames = new HashSet<>(initialCapacity);
     ListUtils.addAllTo(existing, bucketNames);
     for (String targetName : (Iterable<String>) targets) {
      SetOps.addAll(bucketNames, localAliases.aliasesOf(targetName));
     }
     return PlaceholderWriter.toReadOnlySet(bucketNames);
    }
    // Resets both flags, then launches the reset in the view model's scope.
    case 14 -> {
     SyncViewModel vm4 = (SyncViewModel) this.target;
     MutableStateHolder resetDone = (MutableStateHolder) this.owner;
     MutableStateHolder resetElapsedTime = (MutableStateHolder) this.state;
     resetDone.setValue(Boolean.FALSE);
     resetElapsedTime.setValue(Boolean.TRUE);
     LaunchHelper.launch(CollectionUtils.scopeOf(vm4), null, new ResetAction(vm4, null, (byte) 1), 3);
     return Unit.INSTANCE;
    }
    case 15 -> {
     StageConfig thisReminderState = (StageConfig) this.target;
     StageCadence current = (StageCadence) this.owner;
     ChangeNotifier local = (ChangeNotifier) this.state;
     // Only a cadence of a different class produces an updated copy. A same-class cadence with
     // other values is not passed on.
     if (thisReminderState.cadence.getClass() != current.getClass()) {
      local.apply(StageConfig.copy(thisReminderState, null, 0, current, null, 0, false, 59));
     }
     return Unit.INSTANCE;
    }
    // Sets up as many items as the list holds, using a default stage config, and stores that count
    // in the result.
    case 16 -> {
     ListScope localItem = (ListScope) this.target;
     List localList = (List) this.owner;
     MutableStateHolder localResult = (MutableStateHolder) this.state;
     localItem.items(localList.size(), new StageConfig("", 60, null, 60));
     localResult.setValue(localList.size());
     return Unit.INSTANCE;
    }
    // Removes the listener from the view and drops the entry from the view's registry.
    default -> {
     View localView = (AttachedView) this.target;
     AttachListener localListener = (AttachListener) this.owner;
     IllegalStateReporter localDomain = (IllegalStateReporter) this.state;
     localView.removeOnAttachStateChangeListener(localListener);
     AttachRegistry.forView(localView).entries.remove(localDomain);
     return Unit.INSTANCE;
    }
   }
  } catch (Throwable thrown) {
   // Catches every throwable, checked ones included, and rethrows it unwrapped. The throw keyword
   // only satisfies the compiler, since sneakyThrow never returns.
   throw sneakyThrow(thrown);
  }
 }

 // Rethrows any throwable without declaring it.
 private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
  // T is erased at runtime, so the cast performs no check and the original throwable is thrown
  // as-is.
  throw (T) thrown;
 }
}
