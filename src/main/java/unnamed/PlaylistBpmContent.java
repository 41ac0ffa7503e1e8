/*
 * Composes one of three screen states inside the given content padding, read from the
 * BpmDistributionUiState in uiState on each call. While loading, it shows a circular progress
 * indicator in a box. When no playlist is selected, it shows a box holding a column with a prompt
 * text and a button. Otherwise it shows a lazy list whose item content comes from a remembered
 * BpmChartDraw2. Each branch opens one replace group and closes it before returning, so the
 * composer's group stack stays balanced whichever branch runs.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class PlaylistBpmContent implements Function3 {
    /**
     * Its value is cast to BpmDistributionUiState. The loading flag is checked before
     * noPlaylistSelected, so loading wins when both are set.
     */
    public MutableStateHolder uiState;
    /**
     * Passed only into the remembered list builder, and compared with changedInstance when
     * deciding whether to rebuild it.
     */
    public SearchViewModel onRetry;
    public MutableStateHolder filterState;
    public MutableStateHolder sortState;
    /**
     * Used only as the action of the button in the no-playlist state.
     */
    public ActionCallback onRowClick;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        MutableStateBase mutableStateBase = this.uiState;
        final SearchViewModel controller = this.onRetry;
        final MutableStateHolder mutableStateHolder = this.filterState;
        final MutableStateHolder mutableStateHolder2 = this.sortState;
        final ActionCallback actionCallback = this.onRowClick;
        ContentPadding contentPadding = (ContentPadding) obj;
        Composer composer = (Composer) obj2;
        // Composer change flags for the parameters.
        int intValue = (Integer) obj3;
        BoxAlignment center = MiscFactory.zeroCorner;
        Integer zero = 0;
        // Throws NullPointerException for a null padding before anything is composed.
        contentPadding.getClass();
        // When the caller left the padding's change bits (mask 6) empty, they are set to 4 if the
        // padding changed or 2 if it did not. Skipping happens only when the flags masked with
        // 0x13 equal 18. For example, flags 16 with unchanged padding become 18 and skip if the
        // composer allows; changed padding makes 20, which masks to 16 and recomposes.
        if ((((intValue & 6) == 0 ? intValue | (composer.changed(contentPadding) ? 4 : 2) : intValue) & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (((BpmDistributionUiState) mutableStateBase.getValue()).loading) {
            composer.startReplaceGroup(-610481465);
            Modifier modifierF = androidx.compose.foundation.layout.b.f(androidx.compose.foundation.layout.c.c, contentPadding);
            composer.startReplaceableGroup(733328855);
            MeasurePolicy measurePolicyC = BoxLayouts.rememberMeasurePolicy(center, false, composer);
            composer.startReplaceableGroup(-1323940314);
            int groupId = composer.compoundKeyHash;
            LocalValuesMap compositionLocalM = composer.currentCompositionLocalMap();
            Layout.companion.getClass();
            NodeFactory composeUiNode = ComposeUiNode.factory;
            FunctionState materializer = LayoutNodes.materializerOf(modifierF);
            composer.startReusableNode();
            // On first insertion a new layout node is created from the factory; on recomposition
            // the existing node is reused.
            if (composer.inserting) {
                composer.createNode(composeUiNode);
            } else {
                composer.useNode();
            }
            Composition2.set(composer, ComposeUiNode.setMeasurePolicy, measurePolicyC);
            Composition2.set(composer, ComposeUiNode.setLocalValues, compositionLocalM);
            NodeSetter setter11 = ComposeUiNode.setKeyHash;
            // The key hash is written only when inserting or when the remembered hash differs from
            // the current group's.
            if (composer.inserting || !Strings2.areEqual(composer.rememberedValue(), groupId)) {
                Formats.updateKeyHash(groupId, composer, groupId, setter11);
            }
            Formats.materialize(composer, materializer, composer, zero, 2058660585);
            ProgressIndicator.circular(null, 0L, 0.0f, 0L, 0, composer, 0, 31);
            // One endNodeGroups call matches the single box node opened in this branch.
            Formats.endNodeGroups(composer, false, true, false, false);
            composer.endGroup(false);
        } else if (((BpmDistributionUiState) mutableStateBase.getValue()).noPlaylistSelected) {
            composer.startReplaceGroup(-610474464);
            Modifier modifierF2 = androidx.compose.foundation.layout.b.f(androidx.compose.foundation.layout.c.c, contentPadding);
            Modifier modifierG = androidx.compose.foundation.layout.b.g(modifierF2, 24.0f);
            composer.startReplaceableGroup(733328855);
            MeasurePolicy measurePolicyC2 = BoxLayouts.rememberMeasurePolicy(center, false, composer);
            composer.startReplaceableGroup(-1323940314);
            int groupId2 = composer.compoundKeyHash;
            LocalValuesMap compositionLocalM2 = composer.currentCompositionLocalMap();
            Layout.companion.getClass();
            NodeFactory composeUiNode2 = ComposeUiNode.factory;
            FunctionState materializer2 = LayoutNodes.materializerOf(modifierG);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(composeUiNode2);
            } else {
                composer.useNode();
            }
            NodeSetter setter12 = ComposeUiNode.setMeasurePolicy;
            Composition2.set(composer, setter12, measurePolicyC2);
            NodeSetter setter2 = ComposeUiNode.setLocalValues;
            Composition2.set(composer, setter2, compositionLocalM2);
            NodeSetter setter3 = ComposeUiNode.setKeyHash;
            if (composer.inserting || !Strings2.areEqual(composer.rememberedValue(), groupId2)) {
                Formats.updateKeyHash(groupId2, composer, groupId2, setter3);
            }
            Formats.materialize(composer, materializer2, composer, zero, 2058660585);
            SizeSpec sizeSpecZeroSize = MiscFactory.zeroSize;
            composer.startReplaceableGroup(-483455358);
            // A column nested in the box stacks the prompt text above the button.
            MeasurePolicy measurePolicyA = ColumnLayouts.measurePolicy(Results.columnArrangement, sizeSpecZeroSize, composer);
            composer.startReplaceableGroup(-1323940314);
            int groupId3 = composer.compoundKeyHash;
            LocalValuesMap compositionLocalM3 = composer.currentCompositionLocalMap();
            EmptyModifier emptyModifier = EmptyModifier.instance;
            FunctionState materializer3 = LayoutNodes.materializerOf(emptyModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                // The column node comes from the same node factory as the box.
                composer.createNode(composeUiNode2);
            } else {
                composer.useNode();
            }
            Composition2.set(composer, setter12, measurePolicyA);
            Composition2.set(composer, setter2, compositionLocalM3);
            if (composer.inserting || !Strings2.areEqual(composer.rememberedValue(), groupId3)) {
                Formats.updateKeyHash(groupId3, composer, groupId3, setter3);
            }
            Formats.materialize(composer, materializer3, composer, zero, 2058660585);
            TextStyle textStyle = ((TypographyValues) composer.consume(LocalContent.typography)).bodyText;
            TextFields.text("Select a playlist to see its BPM distribution.", null, 0L, 0L, null, 0L, TextAlignment.box(3), 0L, 0, false, 0, 0, textStyle, composer, 6, 0, 65022);
            // The button takes actionCallback as its action.
            Strings2.button(actionCallback, androidx.compose.foundation.layout.b.k(emptyModifier, 0.0f, 16.0f, 0.0f, 0.0f, 13), false, null, null, null, null, null, null, Buttons.label, composer, 805306416, 508);
            // Two endNodeGroups calls close the column and then the box, innermost first; changing
            // the nesting above means changing these calls to match.
            Formats.endNodeGroups(composer, false, true, false, false);
            Formats.endNodeGroups(composer, false, true, false, false);
            composer.endGroup(false);
        } else {
            composer.startReplaceGroup(-610448648);
            Modifier modifierF3 = androidx.compose.foundation.layout.b.f(androidx.compose.foundation.layout.c.c, contentPadding);
            FixedPadding paddingValues = new FixedPadding(16.0f, 16.0f, 16.0f, 16.0f);
            // The non-short-circuit | runs every changed check on each pass, so the composer sees
            // the same sequence of calls; any single change rebuilds the builder.
            boolean zF = composer.changed(mutableStateBase) | composer.changedInstance(controller) | composer.changed(mutableStateHolder) | composer.changed(mutableStateHolder2);
            Object objI = composer.rememberedValue();
            // SlotMarker.EMPTY marks a slot that was never remembered, as on the first
            // composition.
            if (zF || objI == SlotMarker.EMPTY) {
                BpmChartDraw2 bpmChartDraw2 = new BpmChartDraw2(0);
                objI = bpmChartDraw2;
                bpmChartDraw2.uiState = mutableStateBase;
                bpmChartDraw2.onRetry = controller;
                bpmChartDraw2.filterState = mutableStateHolder;
                bpmChartDraw2.sortState = mutableStateHolder2;
                // The fence makes the builder's four field writes come before it is stored in the
                // composer.
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(objI);
            }
            // The list gets the remembered builder, the padded modifier and 16 dp padding on every
            // side.
            ComposeMediaUtil.lazyList(384, 250, null, null, composer, null, (Action) objI, null, modifierF3, paddingValues, false);
            composer.endGroup(false);
        }
        return Unit.INSTANCE;
    }
}
