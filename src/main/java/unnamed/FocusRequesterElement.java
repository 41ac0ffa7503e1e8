package unnamed;

/**
 * Modifier element tying a node to a dy0. f() creates a gy0 whose w points at the requester. h()
 * reuses an existing gy0: it detaches the node from the old requester's a, points w at the current
 * requester, and attaches it to the new requester's a. Equality and hashing go through the
 * requester.
 */
final class FocusRequesterElement extends d62 {
    public dy0 focusRequester;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FocusRequesterElement)) {
            return false;
        }
        FocusRequesterElement other = (FocusRequesterElement) obj;
        if (!ObjectChecks.areEqual(this.focusRequester, other.focusRequester)) {
            return false;
        }
        return true;
    }

    @Override
    public final ModifierNode f() {
        dy0 focusRequester = this.focusRequester;
        gy0 focusRequesterNode = new gy0();
        focusRequesterNode.w = focusRequester;
        return focusRequesterNode;
    }

    @Override
    public final void h(ModifierNode modifierNode) {
        gy0 focusRequesterNode = (gy0) modifierNode;
        // The detach has to use the old w before w is overwritten, or the old requester could no
        // longer be reached to remove the node.
        focusRequesterNode.w.a.detach(focusRequesterNode);
        dy0 focusRequester = this.focusRequester;
        focusRequesterNode.w = focusRequester;
        focusRequester.a.attach(focusRequesterNode);
    }

    @Override
    public final int hashCode() {
        return this.focusRequester.hashCode();
    }

    @Override
    public final String toString() {
        return "FocusRequesterElement(focusRequester=" + this.focusRequester + ')';
    }

    public FocusRequesterElement() {}
}
