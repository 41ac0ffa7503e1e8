/*
 * A node element that creates and updates ScrollStateNode instances for one scroll state holder.
 * Both equality and hashing depend only on that holder, and equals compares it by identity.
 */
package unnamed;

final class ScrollPanelElement extends NodeElement {
   public ScrollStateHolder scrollState;

   @Override
   public final boolean equals(Object other) {
       if (this == other) {
           return true;
       }
       else if (!(other instanceof ScrollPanelElement)) {
           return false;
       }
       else {
           return this.scrollState == ((ScrollPanelElement)other).scrollState;
       }
   }

   @Override
   public final UiNode create() {
       ScrollStateNode node = new ScrollStateNode(new NodeDelegate(), this.scrollState);
       return node;
   }

   @Override
   public final void update(UiNode node) {
        ScrollStateNode scrollNode = (ScrollStateNode)node;
       // Reuses the existing node by swapping in this element's holder, then calls refresh.
       scrollNode.scrollState = this.scrollState;
       scrollNode.refresh();
   }

   @Override
   public final int hashCode() {
       return this.scrollState.hashCode();
   }

   public ScrollPanelElement() {}
}
