/*
 * Base navigator over a NavigatorState that must be attached before use. pushAll runs entries
 * through a lazy map-and-filter chain and pushes each survivor onto the state. popUpTo walks the
 * current back stack from the top and pops the matching entry.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class NavigatorBase {

   public NavigatorState state;
   public boolean restoring;

   public Destination createDefaultHandler() {
      return new BasicDestination(this);
   }

   /**
    * Logger.fail reports the missing attachment; if it returns, callers receive null.
    */
   public final NavigatorState getState() {
      NavigatorState current = this.state;
      if (current != null) {
         return current;
      } else {
         Logger.fail("You cannot access the Navigator's state until the Navigator is attached");
         return null;
      }
   }

   public boolean canPop() {
      return true;
   }

   public Destination transform(Destination destination) {
      return destination;
   }

   /**
    * Builds a lazy chain: the source list, mapped through NavigatorLambdas bound to this
    * navigator, then filtered. Only entries that reach the iterator are pushed, in list order.
    * Each fence orders the field writes before the object is passed on.
    */
   public void pushAll(List entries, NavOptionsSpec navOptions) {
      SequenceSource kids = new SequenceSource((byte) 0);
      kids.items = entries;
      VarHandle.storeStoreFence();
      NavigatorLambdas trs = new NavigatorLambdas((byte) 8);
      trs.owner = this;
      VarHandle.storeStoreFence();
      MappedSequence senso = new MappedSequence((byte) 1);
      senso.source = kids;
      senso.mapper = trs;
      VarHandle.storeStoreFence();
      FilterLambdas transfor = new FilterLambdas((byte) 25);
      FilteredSequence mecanis = new FilteredSequence((byte) 1);
      mecanis.source = senso;
      mecanis.predicate = transfor;
      VarHandle.storeStoreFence();
      Iterator violet = mecanis.iterator();
      while (violet.hasNext()) {
         BackStackEntry fetch = (BackStackEntry) violet.next();
         this.getState().push(fetch);
      }
   }

   public void popUpTo(BackStackEntry entry, boolean saveState) {
      List stack = (List) this.getState().backStack.current.getValue();
      // An entry absent from the current stack goes to Unreachable.fail instead of being popped.
      if (stack.contains(entry)) {
         ListIterator iterator = stack.listIterator(stack.size());
         // The loop stops at the first entry from the top that ColorMath.areSame matches. For
         // stack [A, B, C] and entry B it visits C, then B, and pops B. If canPop() is false at
         // the start, candidate stays null and nothing is popped.
         BackStackEntry candidate = null;

         // Walk back from the top until the requested entry is reached
         while (this.canPop() && !ColorMath.areSame(candidate = (BackStackEntry) iterator.previous(), entry)) {
         }

         if (candidate != null) {
            this.getState().pop(candidate, saveState);
         }
      } else {
         Unreachable.fail("popBackStack was called with ", entry, " which does not exist in back stack ", stack);
      }
   }
}
