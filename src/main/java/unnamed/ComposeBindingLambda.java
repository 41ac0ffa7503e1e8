/*
 * Holds the arguments for BindingUtils.bind and replays them when invoked with a composer, setting
 * the lowest bit of the stored flags before passing them on.
 */
package unnamed;

public final class ComposeBindingLambda implements Emitter {

    public String column;
    public AnnotatedText style;
    public boolean enabled;
    public boolean selected;
    public ActionCallback onClick;
    public int flags;

    @Override
    public final Object invoke(Object p1, Object p2) {
        final ly composer = (ly) p1;
        ((Integer) p2).getClass();
        BindingUtils.bind(
                column,
                style,
                enabled,
                selected,
                onClick,
                composer,
                ComposeUtils.updateChangedFlags(flags | 1));

        return a93.a;
    }
}
