/*
 * Captures the arguments of one render call and replays them on demand. The constructor stores the
 * scope, layout, measure rule, three content emitters, shape, four packed colours, elevation,
 * border and two flag words. invoke then calls OffsetFactory.render with all of them and the
 * composer it is given. invoke takes two arguments, the composer and a changed value, and returns
 * Unit.INSTANCE.
 */
package unnamed;

public final class ComposableContentLambda extends IntWrapper implements Emitter {
    public final BorderSpec border;
    public final ActionCallback scope;
    public final int extraFlags;
    public final ChunkFactory shape;
    public final Emitter footerContent;
    public final Emitter bodyContent;
    public final long contentColor;
    public final Emitter headerContent;
    public final MeasureRule measurePolicy;
    public final long disabledColor;
    public final LayoutSpec layout;
    /**
     * Flag word that is passed on to render with bit 1 forced on.
     */
    public final int flags;
    public final long containerColor;
    public final long borderColor;
    public final float elevation;

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Number) changed).intValue();
        // Bit 1 is forced into the stored flags before Flags.update, so stored flags of 4 are
        // passed as update(5). extraFlags goes through unchanged.
        int updatedFlags = Flags.update(this.flags | 1);
        int extra = this.extraFlags;
        OffsetFactory.render(
                this.scope,
                this.layout,
                this.measurePolicy,
                this.headerContent,
                this.bodyContent,
                this.footerContent,
                this.shape,
                this.containerColor,
                this.contentColor,
                this.borderColor,
                this.disabledColor,
                this.elevation,
                this.border,
                composer,
                updatedFlags,
                extra);
        return Unit.INSTANCE;
    }

    public ComposableContentLambda(
            ActionCallback scope,
            LayoutSpec layout,
            MeasureRule measurePolicy,
            Emitter headerContent,
            Emitter bodyContent,
            Emitter footerContent,
            ChunkFactory shape,
            long containerColor,
            long contentColor,
            long borderColor,
            long disabledColor,
            float elevation,
            BorderSpec border,
            int flags,
            int extraFlags) {
        // Passes 2 to IntWrapper; invoke takes two arguments.
        super(2);
        this.scope = scope;
        this.layout = layout;
        this.measurePolicy = measurePolicy;
        this.headerContent = headerContent;
        this.bodyContent = bodyContent;
        this.footerContent = footerContent;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.disabledColor = disabledColor;
        this.elevation = elevation;
        this.border = border;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }
}
