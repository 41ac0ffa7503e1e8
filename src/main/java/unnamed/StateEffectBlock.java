/*
 * A content block for one key. It keeps a cleanup object registered through Effects.attach,
 * records the animated scope's transition in the handler's contents map, and renders the content
 * into a remembered ContentSlot.
 */
package unnamed;

public final class StateEffectBlock extends ArityLambda implements SessionHandler {

   public final Object key;
   public final SharedState state;
   public final ContentHost handler;
   public final ComposableBlock content;

   public StateEffectBlock(Object key, SharedState state, ContentHost handler, ComposableBlock content) {
      super(3);
      this.key = key;
      this.state = state;
      this.handler = handler;
      this.content = content;
   }

   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      AnimatedScope scope = (AnimatedScope) scopeArg;
      ComposeContext composer = (ComposeContext) composerArg;
      int changed = ((Number) changedArg).intValue();
      // Bit 8 picks the check: when it is clear, changed(scope) is used; when it is set,
      // changedInstance(scope). The result then sets bit 4 or bit 2.
      if ((changed & 6) == 0) {
         changed |= ((changed & 8) == 0 ? composer.changed(scope) : composer.changedInstance(scope)) ? 4 : 2;
      }

      if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
         SharedState state = this.state;
         boolean stateChanged = composer.changed(state);
         Object key = this.key;
         // The | operator makes all three checks run on every pass; a change in state, key or
         // handler rebuilds the SlotCleanup.
         boolean keyChanged = stateChanged | composer.changedInstance(key);
         ContentHost handler = this.handler;
         boolean invalid = keyChanged | composer.changedInstance(handler);
         Object cleanup = composer.rememberedValue();
         EmptyMarker empty = Sentinels.EMPTY;
         if (invalid || cleanup == empty) {
            cleanup = new SlotCleanup(state, key, handler, (byte) 2);
            composer.updateRememberedValue(cleanup);
         }

         Effects.attach(scope, key, (ChangeNotifier) cleanup, composer);
         StateMap contents = handler.contents;
         scope.getClass();
         // Overwrites the entry for key on each executed pass. A scope that is not an
         // AnimatedScopeImpl fails the cast with ClassCastException.
         contents.put(key, ((AnimatedScopeImpl) scope).transition);
         Object remembered = composer.rememberedValue();
         // The slot is created once for this position and reused on later passes.
         if (remembered == empty) {
            remembered = new ContentSlot();
            composer.updateRememberedValue(remembered);
         }

         ContentSlot slot = (ContentSlot) remembered;
         this.content.render(slot, key, composer, 0);
      } else {
         composer.skipToGroupEnd();
      }

      return UnitResult.INSTANCE;
   }
}
