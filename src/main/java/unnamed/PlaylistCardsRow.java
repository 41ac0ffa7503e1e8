/*
 * Composable body of a settings list: a title, a toggle row whose state comes from a boolean cell,
 * and five action rows split into groups by dividers. Each row's click handler is a remembered
 * object. It is built when nothing is stored yet or when one of its captured inputs changes, and
 * reused from the composer otherwise. The caller fills the public fields before invoke runs.
 * invoke reads them once into locals and takes the composer and change mask as its second and
 * third arguments. When the composer says the pass can be skipped, nothing is drawn and the group
 * is skipped to its end.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class PlaylistCardsRow implements SessionHandler {
    public BpmRangeController theme;
    public TaskScope modifier;
    public ActionSink actions;
    public RangeState state;
    public StateCell focus;
    public Task cardOne;
    public Task cardTwo;
    public Task cardThree;
    public Task cardFour;
    public Task cardFive;
    public Task cardSix;
    public StateCell offsetOne;
    public StateCell offsetTwo;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        BpmRangeController theme = this.theme;
        TaskScope scope = this.modifier;
        ActionSink actions = this.actions;
        RangeState state = this.state;
        StateCell focus = this.focus;
        Task cardOne = this.cardOne;
        Task cardTwo = this.cardTwo;
        Task cardThree = this.cardThree;
        Task cardFour = this.cardFour;
        Task cardFive = this.cardFive;
        Task cardSix = this.cardSix;
        ReadableCell toggleCell = this.offsetOne;
        StateCell offsetTwo = this.offsetTwo;
        UiComposer composer = (UiComposer) obj2;
        int changed = (Integer) obj3;
        EmptyMarker empty = ComposerConstants.EMPTY;

        // The change mask feeds both arguments: its low bit, and whether bits 0x11 differ from
        // exactly 16. For example, changed 16 gives 0 and false, and changed 17 gives 1 and true.
        if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            // The title is a resource string in the titleStyle of the TypeScale read from the
            // composer, padded by 28, with a divider after it.
            String title = ResourceText.string(2131492875, composer);
            TextAppearance titleStyle = ((TypeScale) composer.consume(TypeLocals.TYPE_SCALE)).titleStyle;
            UiModifier base = UiModifier.BASE;
            TextLabels.render(title, ModifierOps.padding(base, 28.0F), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    titleStyle, composer, 48, 0, 131068);
            CollectionUtils.divider(null, 0.0F, 0L, composer, 0, 7);
            // getClass throws NullPointerException when bpmSettings is null, before any toggle row
            // is built.
            theme.bpmSettings.getClass();
            // offsetOne holds the toggle's on state. It is read once and shared by this row's
            // label, trailing content and click action.
            boolean enabled = (Boolean) toggleCell.getValue();
            LayoutModifier fillWidth = SizeModifiers.FILL_WIDTH;
            ChainedModifier toggleModifier = ModifierOps.combine(base, fillWidth);
            // The label and the trailing content are CheckContent objects tagged 1 and 2. Each
            // carries the same enabled value and is wrapped by Lambdas.remember under its own
            // fixed key.
            CheckContent labelContent = new CheckContent((byte) 1);
            labelContent.checked = enabled;
            VarHandle.storeStoreFence();
            ComposableBlock label = Lambdas.remember(-824164402, labelContent, composer);
            // Bitwise | rather than || makes every change check run on each pass, whatever the
            // earlier ones return. The action is rebuilt when enabled, scope, actions, state,
            // focus or cardOne changes.
            boolean toggleChanged = composer.changedBoolean(enabled) | composer.changedInstance(scope)
                    | composer.changedValue(actions) | composer.changedInstance(state) | composer.changedValue(focus)
                    | composer.changedValue(cardOne);
            // rememberedValue takes no key, so what it returns depends on the composer's position.
            // The rows below keep this fixed order so that each action meets its own slot.
            Object toggleAction = composer.rememberedValue();
            // The EMPTY marker means no value has been stored in this slot yet.
            if (toggleChanged || toggleAction == empty) {
                ToggleAction action = new ToggleAction();
                toggleAction = action;
                action.enabled = enabled;
                action.state = state;
                action.onToggle = cardOne;
                action.focus = focus;
                action.offset = offsetTwo;
                action.scope = scope;
                action.actions = actions;
                // The fence orders the stores to the action's fields before the action is handed
                // to the composer.
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(toggleAction);
            }
            // Whether new or reused, the remembered object is the click handler passed to the row.
            Task onToggle = (Task) toggleAction;
            CheckContent trailingContent = new CheckContent((byte) 2);
            trailingContent.checked = enabled;
            VarHandle.storeStoreFence();
            RowItems.settingsRow(label, onToggle, toggleModifier, Lambdas.remember(-726685110, trailingContent, composer),
                    null, null, composer, 24630);

            // This divider, with symmetric padding of 0 and 8, separates the toggle from the first
            // group of action rows.
            CollectionUtils.divider(ModifierOps.paddingSymmetric(base, 0.0F, 8.0F, 1), 0.0F, 0L, composer, 6, 6);

            // The four rows that follow share one pattern: a full-width modifier, a fixed label
            // and extra content from PlaylistCardContents, and a CardAction tagged 0 to 3 that
            // wraps its card task with scope and actions. Each action is rebuilt only when scope,
            // actions or that row's own task changes.
            ChainedModifier cardTwoModifier = ModifierOps.combine(base, fillWidth);
            ComposableBlock cardTwoLabel = PlaylistCardContents.CARD_TWO_LABEL;
            boolean cardTwoChanged = composer.changedInstance(scope) | composer.changedValue(actions)
                    | composer.changedValue(cardTwo);
            Object cardTwoAction = composer.rememberedValue();
            if (cardTwoChanged || cardTwoAction == empty) {
                CardAction action = new CardAction((byte) 0);
                cardTwoAction = action;
                action.action = cardTwo;
                action.scope = scope;
                action.actions = actions;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(cardTwoAction);
            }
            RowItems.settingsRow(cardTwoLabel, (Task) cardTwoAction, cardTwoModifier, PlaylistCardContents.CARD_TWO_EXTRA,
                    null, null, composer, 24630);

            ChainedModifier cardThreeModifier = ModifierOps.combine(base, fillWidth);
            ComposableBlock cardThreeLabel = PlaylistCardContents.CARD_THREE_LABEL;
            boolean cardThreeChanged = composer.changedInstance(scope) | composer.changedValue(actions)
                    | composer.changedValue(cardThree);
            Object cardThreeAction = composer.rememberedValue();
            if (cardThreeChanged || cardThreeAction == empty) {
                CardAction action = new CardAction((byte) 1);
                cardThreeAction = action;
                action.action = cardThree;
                action.scope = scope;
                action.actions = actions;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(cardThreeAction);
            }
            RowItems.settingsRow(cardThreeLabel, (Task) cardThreeAction, cardThreeModifier,
                    PlaylistCardContents.CARD_THREE_EXTRA, null, null, composer, 24630);

            ChainedModifier cardFourModifier = ModifierOps.combine(base, fillWidth);
            ComposableBlock cardFourLabel = PlaylistCardContents.CARD_FOUR_LABEL;
            boolean cardFourChanged = composer.changedInstance(scope) | composer.changedValue(actions)
                    | composer.changedValue(cardFour);
            Object cardFourAction = composer.rememberedValue();
            if (cardFourChanged || cardFourAction == empty) {
                CardAction action = new CardAction((byte) 2);
                cardFourAction = action;
                action.action = cardFour;
                action.scope = scope;
                action.actions = actions;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(cardFourAction);
            }
            RowItems.settingsRow(cardFourLabel, (Task) cardFourAction, cardFourModifier,
                    PlaylistCardContents.CARD_FOUR_EXTRA, null, null, composer, 24630);

            ChainedModifier cardFiveModifier = ModifierOps.combine(base, fillWidth);
            ComposableBlock cardFiveLabel = PlaylistCardContents.CARD_FIVE_LABEL;
            boolean cardFiveChanged = composer.changedInstance(scope) | composer.changedValue(actions)
                    | composer.changedValue(cardFive);
            Object cardFiveAction = composer.rememberedValue();
            if (cardFiveChanged || cardFiveAction == empty) {
                CardAction action = new CardAction((byte) 3);
                cardFiveAction = action;
                action.action = cardFive;
                action.scope = scope;
                action.actions = actions;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(cardFiveAction);
            }
            RowItems.settingsRow(cardFiveLabel, (Task) cardFiveAction, cardFiveModifier,
                    PlaylistCardContents.CARD_FIVE_EXTRA, null, null, composer, 24630);

            // The second divider, set like the first, separates the last action row from the group
            // above.
            CollectionUtils.divider(ModifierOps.paddingSymmetric(base, 0.0F, 8.0F, 1), 0.0F, 0L, composer, 6, 6);

            ChainedModifier cardSixModifier = ModifierOps.combine(base, fillWidth);
            ComposableBlock cardSixLabel = PlaylistCardContents.CARD_SIX_LABEL;
            boolean cardSixChanged = composer.changedInstance(scope) | composer.changedValue(actions)
                    | composer.changedValue(cardSix);
            Object cardSixAction = composer.rememberedValue();
            if (cardSixChanged || cardSixAction == empty) {
                // cardSix gets tag 4, after the tags 0 to 3 used above.
                CardAction action = new CardAction((byte) 4);
                cardSixAction = action;
                action.action = cardSix;
                action.scope = scope;
                action.actions = actions;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(cardSixAction);
            }
            RowItems.settingsRow(cardSixLabel, (Task) cardSixAction, cardSixModifier, PlaylistCardContents.CARD_SIX_EXTRA,
                    null, null, composer, 24630);
        } else {
            // On a skip, no row is emitted and no remembered value is read or updated.
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
