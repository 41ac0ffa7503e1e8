/*
 * Composable body that emits one layout node styled as a clickable surface and places content
 * inside it. The modifier chain adds a base preset, then a surface with the scroll state, a colour
 * from timeoutMs and fraction, the border brush and the elevation in pixels. Click handling
 * follows, with shape, a ripple, clip and task. The node takes a top-start box policy, the current
 * locals, the composite key and the materialized modifier, and is closed after content runs.
 */
package unnamed;

public final class ContentLambda implements SuspendFunction {
    public UiModifier modifier;
    public ScrollPosition scrollState;
    public long timeoutMs;
    public float fraction;
    public BorderBrush brush;
    public ClipShape shape;
    public boolean clip;
    public Task task;
    public float elevation;
    public ComposableContent content;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        int changed = ((Number) obj2).intValue();
        // The body runs only when composer.shouldExecute agrees, given bit 0 of changed and
        // whether its low two bits differ from 2; otherwise the whole group is skipped.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            UiModifier modifier = this.modifier;
            LayoutSpec layoutSpec = LayoutDefaults.DEFAULT;
            UiModifier modifierBottomMatchingHeader = modifier.then(ModifierPresets.BASE);
            ScrollPosition scrollPosition = this.scrollState;
            long surfaceColor = SurfaceHelpers.surfaceColor(this.timeoutMs, this.fraction, composer);
            BorderBrush borderBrush = this.brush;
            // Density comes from the composition so elevation can be converted with toPx.
            DisplayDensity density = (DisplayDensity) composer.consume(CompositionLocals.DENSITY);
            float f = this.elevation;
            UiModifier clickableModifier = Semantics.markContainer(Clickables.clickable(SurfaceHelpers.surface(modifierBottomMatchingHeader, scrollPosition, surfaceColor, borderBrush, density.toPx(f)), this.shape, Ripples.create(false, 0.0f, 7), this.clip, null, this.task, 24));
            ComposableContent head = this.content;
            BoxPolicy block = BoxLayouts.policy(NodeProperties.ALIGN_TOP_START, true);
            int groupKey = Keys.currentCompositeKey(composer);
            PersistentMap staticProvided = composer.currentLocals();
            UiModifier materialized = ListFactory.materializeModifier(composer, clickableModifier);
            NodeFactories.INSTANCE.getClass();
            composer.startReusableNode();
            // A fresh node is created while inserting; on recomposition the existing node is
            // reused and only its properties are updated.
            if (composer.inserting) {
                composer.createNode(NodeConstructors.LAYOUT_NODE);
            } else {
                composer.useNode();
            }
            Updaters.set(NodeProperties.SET_MEASURE_POLICY, composer, block);
            Updaters.set(NodeProperties.SET_LOCALS, composer, staticProvided);
            NodeUpdater keyUpdater = NodeProperties.SET_COMPOSITE_KEY;
            // The key is written only when inserting or when the remembered value differs from
            // groupKey, which skips redundant updates.
            if (composer.inserting || !IntrinsicsUtil.areEqual(composer.rememberedValue(), groupKey)) {
                SqlWriter.setCompositeKey(groupKey, composer, groupKey, keyUpdater);
            }
            Updaters.set(NodeProperties.SET_MODIFIER, composer, materialized);
            // content runs between node start and endNode, so whatever it emits becomes children
            // of this node.
            head.invoke(composer, 0);
            composer.endNode(true);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }
}
