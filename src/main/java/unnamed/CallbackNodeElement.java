/*
 * Describes a modifier element that carries one ChangeNotifier: f() builds a new
 * CallbackModifierNode around it, h() swaps the callback into an existing node, and g() creates a
 * t83 with k=false and l=true (the same two flags f() passes to the node) before letting the
 * callback edit it.
 */
package unnamed;

public final class CallbackNodeElement extends d62 implements u83 {
    public ChangeNotifier callback;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Callbacks are compared by reference, so two elements holding equal but distinct
            // callbacks count as different.
            return (obj instanceof CallbackNodeElement) && this.callback == ((CallbackNodeElement) obj).callback;
        }
        return true;
    }

    @Override
    public final ModifierNode f() {
        return new CallbackModifierNode(false, true, this.callback);
    }

    @Override
    public final t83 g() {
        t83 config = new t83();
        config.k = false;
        config.l = true;
        this.callback.execute(config);
        return config;
    }

    @Override
    public final void h(ModifierNode modifierNode) {
        ((CallbackModifierNode) modifierNode).callback = this.callback;
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }
}
