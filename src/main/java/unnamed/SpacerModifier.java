/*
 * An operation that removes a group through the slot editor and then finishes it, with DEFAULT as
 * a shared instance.
 */
package unnamed;

public final class SpacerModifier extends ChangeOperation {

    public static final SpacerModifier DEFAULT = new SpacerModifier(0, 0, 3);

    public SpacerModifier(int first, int second, int mask) {
        super(first, second, mask);
    }

    @Override
    public final void execute(NodeApplier applier, RememberTracker tracker, SlotEditor editor, ErrorContext context) {
        DelayHelper.removeGroup(editor, tracker, 0);
        editor.finishGroup();
    }

}
