/*
 * A deferred call to one of two renderers, chosen by classId: 0 calls MathUtils.compose and 1
 * calls ContentRenderer.render. Each constructor fixes its classId and spreads its arguments over
 * shared fields. So content, scope and state hold different types for each kind, and invoke casts
 * them to match.
 */
package unnamed;

public final class ComposeContentLambda extends IntWrapper implements Emitter {
  public final int classId;
  public final Scope composer;
  public final Object content;
  public final CompositionLocals compositionLocals;
  public final boolean forceRecompose;
  public final Object scope;
  public final Object state;
  public final ProcessorHolder processorHolder;
  public final int changed;

  /**
   * Kind 0 puts callback in content, handler in scope and provider in state.
   */
  public ComposeContentLambda(Scope scopeArg, ActionCallback callback, CompositionLocals locals, boolean force, wm1 handler, cz1 provider, ProcessorHolder holder, int $changed) {
    super(2);
    classId = 0;
    this.composer = scopeArg;
    this.content = callback;
    this.compositionLocals = locals;
    this.forceRecompose = force;
    this.scope = handler;
    this.state = provider;
    this.processorHolder = holder;
    this.changed = $changed;
  }

  /**
   * Kind 1 puts contentHolder in content, modifierHolder in scope, otherScope in state and
   * scopeArg in composer.
   */
  public ComposeContentLambda(ContentHolder contentHolder, CompositionLocals locals, boolean force, ModifierHolder modifierHolder, ProcessorHolder holder, Scope scopeArg, Scope otherScope, int $changed) {
    super(2);
    classId = 1;
    this.content = contentHolder;
    this.compositionLocals = locals;
    this.forceRecompose = force;
    this.scope = modifierHolder;
    this.processorHolder = holder;
    this.composer = scopeArg;
    this.state = otherScope;
    this.changed = $changed;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    int i = this.classId;
    a93 unit = a93.a;
    int $changed = this.changed;
    Object layoutInfo = this.state;
    Object layoutInfo2 = this.scope;
    Object layoutInfo3 = this.content;
    if (i == 0) {
      ly composer = (ly) p1;
      ((Number) p2).intValue();
      ActionCallback callback = (ActionCallback) layoutInfo3;
      wm1 handler = (wm1) layoutInfo2;
      cz1 provider = (cz1) layoutInfo;
      // The lowest bit is set on the stored changed flags before ComposeUtils adjusts them.
      int flags = ComposeUtils.updateChangedFlags($changed | 1);
      MathUtils.compose(this.composer, callback, this.compositionLocals, this.forceRecompose, handler, provider, this.processorHolder, composer, flags);
    } else {
      ly composer = (ly) p1;
      ((Number) p2).intValue();
      ContentHolder contentHolder = (ContentHolder) layoutInfo3;
      ModifierHolder modifierHolder = (ModifierHolder) layoutInfo2;
      Scope otherScope = (Scope) layoutInfo;
      int flags = ComposeUtils.updateChangedFlags($changed | 1);
      ContentRenderer.render(contentHolder, this.compositionLocals, this.forceRecompose, modifierHolder, this.processorHolder, this.composer, otherScope, composer, flags);
    }
    return unit;
  }
}
