/*
 * Composes a scrollable settings column in one pass. It first lays out a padded column node, then
 * emits rows in a fixed order: a choice selector when there are two or more choices, an optional
 * badge row, theme and list rows, toggle switches, status and mode rows, controller and query
 * rows, the panel for the current choice, and finally dialogs. Which rows appear depends on
 * showHeader, showFooter, selected.badge and the settings flags enabled, active and configured.
 * Click handlers live in remembered slots and are rebuilt only when the values they capture change
 * or the slot is still empty.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

public final class OptionListScreen implements SessionHandler {

   /**
    * invoke copies all of these captured inputs to locals before it reads its three arguments.
    */
   public OptionsModel options;
   public ChoiceInfo selected;
   public Task theme;
   public TrainingSettings settings;
   public Task navigator;
   public Task controller;
   public RequestKey choice;
   public MutableStateHolder showHeader;
   public ChangeNotifier onSelect;
   public ObservableValue listState;
   public MutableStateHolder showFooter;
   public ObservableValue titleState;
   public MutableStateHolder colorScheme;
   public MutableStateHolder expanded;
   public MutableStateHolder currentRoute;
   public MutableStateHolder extras;
   public ObservableValue query;
   public ChangeNotifier onClose;

   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      OptionsModel options = this.options;
      ChoiceInfo selected = this.selected;
      Task theme = this.theme;
      TrainingSettings settings = this.settings;
      Task navigator = this.navigator;
      Task controller = this.controller;
      RequestKey choice = this.choice;
      MutableStateHolder showHeader = this.showHeader;
      ChangeNotifier onSelect = this.onSelect;
      ObservableValue listState = this.listState;
      MutableStateHolder showFooter = this.showFooter;
      ObservableValue titleState = this.titleState;
      MutableStateHolder colorScheme = this.colorScheme;
      MutableStateHolder expanded = this.expanded;
      MutableStateHolder currentRoute = this.currentRoute;
      MutableStateHolder extras = this.extras;
      ObservableValue query = this.query;
      ChangeNotifier onClose = this.onClose;
      ContentPadding padding = (ContentPadding) scopeArg;
      ComposeContext composer = (ComposeContext) composerArg;
      int changed = (Integer) changedArg;
      // Dereferences padding, so a null scope fails here with NullPointerException before any
      // composer work.
      padding.getClass();
      // When neither bit 2 nor bit 4 is set, the padding's status is unknown, so the composer is
      // asked: 4 means changed, 2 means unchanged. For example, changed 0 with unchanged padding
      // becomes 2.
      if ((changed & 6) == 0) {
         changed |= composer.changed(padding) ? 4 : 2;
      }

      // The second argument is false only when bits 2 and 16 are set and bit 1 is clear; for
      // example, 18 & 19 is 18. Whenever shouldExecute returns false, the whole body is replaced
      // by skipToGroupEnd.
      if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
         // The column fills the available space, is inset by the scope padding and scrolls with a
         // scroll state remembered in the composer.
         UiModifier columnModifier = ScrollModifiers.withScroll(Layouts.paddedBy(SizeModifiers.fillMax, padding),
               ScrollModifiers.rememberScroll(composer));
         ColumnPolicy policy = ColumnLayouts.measurePolicy(CollectionUtils.topArrangement, NodeSetters.startAlignment,
               composer, 0);
         // Long.hashCode folds the 64-bit compound key into an int in the same way as
         // BytesUtil.hashLong.
         int keyHash = Long.hashCode(composer.compoundKey);
         PersistentMap locals = composer.currentLocals();
         UiModifier resolvedModifier = ListUtils2.resolveModifier(composer, columnModifier);
         UiNodeType.Companion.getClass();
         composer.startNode();
         // A node is created only while inserting; later passes reuse the existing node and just
         // reapply its setters.
         if (composer.inserting) {
            composer.createNode(NodeConstructors.layoutNode);
         } else {
            composer.useNode();
         }

         // The setters run after the node exists: policy, locals and key hash first, then
         // applyPending, then the resolved modifier.
         Widgets.set(NodeSetters.setPolicy, composer, policy);
         Widgets.set(NodeSetters.setLocals, composer, locals);
         Integer keyHashValue = keyHash;
         Widgets.set(NodeSetters.setKeyHash, composer, keyHashValue);
         Widgets.applyPending(composer);
         Widgets.set(NodeSetters.setModifier, composer, resolvedModifier);
         // choices is read directly from options on every pass, so the row count follows the
         // current list.
         ArrayList choices = options.choices;
         int choiceCount = choices.size();
         // modifier is the shared base for headers and clickable rows; empty is the sentinel that
         // rememberedValue yields for an unfilled slot.
         EmptyModifier modifier = EmptyModifier.INSTANCE;
         EmptyMarker empty = Sentinels.EMPTY;
         // The selector appears only with two or more choices; with zero or one, only an empty
         // group under its own key is opened.
         if (choiceCount > 1) {
            composer.startGroup(302026779);
            // showHeader locks the selector: while it is true, every choice row is disabled and
            // the lock note below is shown.
            boolean locked = (Boolean) showHeader.getValue();
            boolean choicesEnabled = !locked;
            String header = DataStoreEdit.resolveString(2131493252, composer);
            TextStyle headerStyle = ((TypeScale) composer.consume(TypeScaleLocals.current)).sectionStyle;
            long headerColor = ((Palette) composer.consume(PaletteLocals.current)).primary;
            TextBlocks.show(header, Layouts.padding(modifier, 16.0F, 16.0F, 16.0F, 4.0F), headerColor, 0L, null, 0L,
                  null, null, 0L, 0, false, 0, 0, headerStyle, composer, 48, 0, 131064);
            composer.startGroup(-267330664);
            int count = choices.size();
            int index = 0;
            // Iterates by index up to a count taken once. Each RequestKey yields a ChoiceInfo that
            // supplies the title and description resources.
            while (index < count) {
               Object item = choices.get(index);
               index++;
               RequestKey key = (RequestKey) item;
               ChoiceInfo info = ChoiceInfos.of(key);
               String title = DataStoreEdit.resolveString(info.titleRes, composer);
               TextValue description = new TextValue(DataStoreEdit.resolveString(info.descriptionRes, composer));
               // The chosen row is decided by reference equality with the current choice key.
               boolean isChosen = key == choice;
               // The click handler is remembered and rebuilt only when its inputs change
               boolean clickInvalid = composer.changedInstance(options) | composer.changedInt(key.ordinal());
               // The | operator runs both changed checks on every pass, whatever the first
               // returns. The handler captures options and this row's key.
               Object onChoiceClick = composer.rememberedValue();
               if (clickInvalid || onChoiceClick == empty) {
                  ClickActions action = new ClickActions((byte) 7);
                  onChoiceClick = action;
                  action.first = options;
                  action.second = key;
                  // The fence orders the two field writes before the action is stored in the
                  // composer; the same pattern follows every later capture.
                  VarHandle.storeStoreFence();
                  composer.updateRememberedValue(onChoiceClick);
               }

               ChoiceRows.choiceRow(title, description, isChosen, choicesEnabled, (Task) onChoiceClick, composer, 0);
            }

            composer.endGroup(false);
            // After the rows, the lock note appears only while locked. The else branch still opens
            // an empty group with a distinct key.
            if (locked) {
               composer.startGroup(303220155);
               String note = DataStoreEdit.resolveString(2131493260, composer);
               TextStyle noteStyle = ((TypeScale) composer.consume(TypeScaleLocals.current)).noteStyle;
               long noteColor = ((Palette) composer.consume(PaletteLocals.current)).accent;
               TextBlocks.show(note, Layouts.paddingDefault(modifier, 16.0F, 0.0F, 16.0F, 8.0F, 2), noteColor, 0L,
                     null, 0L, null, null, 0L, 0, false, 0, 0, noteStyle, composer, 48, 0, 131064);
               composer.endGroup(false);
            } else {
               composer.startGroup(303563790);
               composer.endGroup(false);
            }

            CollectionUtils.divider(null, 0.0F, 0L, composer, 0, 7);
            composer.endGroup(false);
         } else {
            composer.startGroup(303613390);
            composer.endGroup(false);
         }

         // A null badge yields only an empty group. Otherwise its int value feeds the headline,
         // and clicking the row runs a PickActions bound to onSelect and selected.
         Number badge = selected.badge;
         if (badge == null) {
            composer.startGroup(303821523);
            composer.endGroup(false);
         } else {
            composer.startGroup(303821524);
            int badgeValue = badge.intValue();
            // The badge handler is rebuilt when onSelect changes or selected becomes a different
            // instance.
            boolean selectInvalid = composer.changed(onSelect) | composer.changedInstance(selected);
            Object onBadgeClick = composer.rememberedValue();
            if (selectInvalid || onBadgeClick == empty) {
               PickActions action = new PickActions((byte) 0);
               onBadgeClick = action;
               action.first = onSelect;
               action.second = selected;
               VarHandle.storeStoreFence();
               composer.updateRememberedValue(onBadgeClick);
            }

            UiModifier badgeModifier = ClickModifiers.clickable(modifier, false, null, (Task) onBadgeClick, 15);
            BadgeContent badgeContent = new BadgeContent((byte) 3);
            badgeContent.first = badgeValue;
            VarHandle.storeStoreFence();
            ComposableBlock badgeHeadline = ComposableLambdas.of(385157212, badgeContent, composer);
            DetailContent badgeDetail = new DetailContent((byte) 0);
            badgeDetail.first = selected;
            VarHandle.storeStoreFence();
            // The badge row's detail content reads selected, and a divider separates this row from
            // the theme row.
            Widgets.listItem(badgeHeadline, badgeModifier, ComposableLambdas.of(745153503, badgeDetail, composer), null,
                  CollectionUtils.badgeIcon, null, composer, 199686, 468);
            CollectionUtils.divider(null, 0.0F, 0L, composer, 0, 7);
            composer.endGroup(false);
         }

         // The theme handler captures only theme, so only a change to theme rebuilds it.
         boolean themeChanged = composer.changed(theme);
         Object onThemeClick = composer.rememberedValue();
         if (themeChanged || onThemeClick == empty) {
            OpenActions action = new OpenActions((byte) 4);
            onThemeClick = action;
            action.first = theme;
            VarHandle.storeStoreFence();
            composer.updateRememberedValue(onThemeClick);
         }

         UiModifier themeModifier = ClickModifiers.clickable(modifier, false, null, (Task) onThemeClick, 15);
         Widgets.listItem(CollectionUtils.themeTitle, themeModifier, CollectionUtils.themeSummary, null,
               CollectionUtils.themeIcon, null, composer, 199686, 468);
         CollectionUtils.divider(null, 0.0F, 0L, composer, 0, 7);
         ComposableBlock listTitle = CollectionUtils.listTitle;
         // The list row's trailing content reads listState and options.
         RowContent listContent = new RowContent((byte) 1);
         listContent.first = listState;
         listContent.second = options;
         VarHandle.storeStoreFence();
         Widgets.listItem(listTitle, null, ComposableLambdas.of(1747477900, listContent, composer), null, null, null,
               composer, 3078, 502);
         CollectionUtils.divider(null, 0.0F, 0L, composer, 0, 7);
         // Each switch row uses a SwitchContent that captures settings and options. The rows
         // differ only in the byte passed to the constructor and in their title and summary
         // blocks.
         ComposableBlock firstTitle = CollectionUtils.firstToggleTitle;
         ComposableBlock firstSummary = CollectionUtils.firstToggleSummary;
         SwitchContent firstSwitch = new SwitchContent((byte) 7);
         firstSwitch.first = settings;
         firstSwitch.second = options;
         VarHandle.storeStoreFence();
         Widgets.listItem(firstTitle, null, firstSummary, null, ComposableLambdas.of(701814031, firstSwitch, composer),
               null, composer, 199686, 470);
         // The footer row and its leading divider appear only while showFooter holds true; its
         // summary reads selected.
         if ((Boolean) showFooter.getValue()) {
            composer.startGroup(306496297);
            CollectionUtils.divider(null, 0.0F, 0L, composer, 0, 7);
            ComposableBlock footerTitle = CollectionUtils.footerTitle;
            DetailContent footerDetail = new DetailContent((byte) 1);
            footerDetail.first = selected;
            VarHandle.storeStoreFence();
            ComposableBlock footerSummary = ComposableLambdas.of(-636276825, footerDetail, composer);
            SwitchContent footerSwitch = new SwitchContent((byte) 8);
            footerSwitch.first = settings;
            footerSwitch.second = options;
            VarHandle.storeStoreFence();
            Widgets.listItem(footerTitle, null, footerSummary, null,
                  ComposableLambdas.of(1648418345, footerSwitch, composer), null, composer, 199686, 470);
            composer.endGroup(false);
         } else {
            composer.startGroup(307116142);
            composer.endGroup(false);
         }

         CollectionUtils.divider(null, 0.0F, 0L, composer, 0, 7);
         // The title row's headline reads settings, and its trailing content combines settings,
         // titleState and options.
         SummaryContent titleSummary = new SummaryContent((byte) 1);
         titleSummary.first = settings;
         VarHandle.storeStoreFence();
         ComposableBlock titleHeadline = ComposableLambdas.of(366011659, titleSummary, composer);
         TrailingContent titleTrailing = new TrailingContent((byte) 15);
         titleTrailing.first = settings;
         titleTrailing.second = titleState;
         titleTrailing.third = options;
         VarHandle.storeStoreFence();
         Widgets.listItem(titleHeadline, null, ComposableLambdas.of(-1165348210, titleTrailing, composer), null, null,
               null, composer, 3078, 502);
         CollectionUtils.divider(null, 0.0F, 0L, composer, 0, 7);
         ComposableBlock secondTitle = CollectionUtils.secondToggleTitle;
         ComposableBlock secondSummary = CollectionUtils.secondToggleSummary;
         SwitchContent secondSwitch = new SwitchContent((byte) 0);
         secondSwitch.first = settings;
         secondSwitch.second = options;
         VarHandle.storeStoreFence();
         Widgets.listItem(secondTitle, null, secondSummary, null,
               ComposableLambdas.of(2083955217, secondSwitch, composer), null, composer, 199686, 470);
         CollectionUtils.divider(null, 0.0F, 0L, composer, 0, 7);
         ComposableBlock thirdTitle = CollectionUtils.thirdToggleTitle;
         ComposableBlock thirdSummary = CollectionUtils.thirdToggleSummary;
         SwitchContent thirdSwitch = new SwitchContent((byte) 1);
         thirdSwitch.first = settings;
         thirdSwitch.second = options;
         VarHandle.storeStoreFence();
         Widgets.listItem(thirdTitle, null, thirdSummary, null, ComposableLambdas.of(627542162, thirdSwitch, composer),
               null, composer, 199686, 470);
         CollectionUtils.divider(null, 0.0F, 0L, composer, 0, 7);
         ComposableBlock fourthTitle = CollectionUtils.fourthToggleTitle;
         ComposableBlock fourthSummary = CollectionUtils.fourthToggleSummary;
         SwitchContent fourthSwitch = new SwitchContent((byte) 2);
         fourthSwitch.first = settings;
         fourthSwitch.second = options;
         VarHandle.storeStoreFence();
         Widgets.listItem(fourthTitle, null, fourthSummary, null,
               ComposableLambdas.of(-828870893, fourthSwitch, composer), null, composer, 199686, 470);
         CollectionUtils.divider(null, 0.0F, 0L, composer, 0, 7);
         ComposableBlock schemeTitle = CollectionUtils.colorSchemeTitle;
         // The color scheme row's trailing content reads only colorScheme.
         SchemeContent schemeContent = new SchemeContent((byte) 28);
         schemeContent.first = colorScheme;
         VarHandle.storeStoreFence();
         Widgets.listItem(schemeTitle, null, ComposableLambdas.of(1598934162, schemeContent, composer), null, null,
               null, composer, 3078, 502);
         CollectionUtils.divider(null, 0.0F, 0L, composer, 0, 7);
         // The route row is clickable only while expanded holds a non-empty value. The same flag
         // is passed to the status headline.
         boolean routeEnabled = !ResultUtils.isEmptyValue((InputValue) expanded.getValue());
         Object onRouteClick = composer.rememberedValue();
         // This handler is built only when the slot is empty and is never rebuilt, so it keeps the
         // currentRoute captured on that first pass.
         if (onRouteClick == empty) {
            ToggleActions action = new ToggleActions((byte) 1);
            onRouteClick = action;
            action.first = currentRoute;
            VarHandle.storeStoreFence();
            composer.updateRememberedValue(onRouteClick);
         }

         UiModifier routeModifier = ClickModifiers.clickable(modifier, routeEnabled, null, (Task) onRouteClick, 14);
         StatusContent statusContent = new StatusContent((byte) 3);
         statusContent.second = selected;
         statusContent.first = routeEnabled;
         VarHandle.storeStoreFence();
         ComposableBlock statusHeadline = ComposableLambdas.of(1673880976, statusContent, composer);
         // The route row's trailing content reads selected, extras and expanded.
         TrailingContent routeTrailing = new TrailingContent((byte) 16);
         routeTrailing.first = selected;
         routeTrailing.second = extras;
         routeTrailing.third = expanded;
         VarHandle.storeStoreFence();
         Widgets.listItem(statusHeadline, routeModifier, ComposableLambdas.of(142521107, routeTrailing, composer), null,
               null, null, composer, 3078, 500);
         CollectionUtils.divider(null, 0.0F, 0L, composer, 0, 7);
         ComposableBlock fifthTitle = CollectionUtils.fifthToggleTitle;
         SummaryContent fifthSummaryContent = new SummaryContent((byte) 0);
         fifthSummaryContent.first = settings;
         VarHandle.storeStoreFence();
         ComposableBlock fifthSummary = ComposableLambdas.of(-1313891948, fifthSummaryContent, composer);
         SwitchContent fifthSwitch = new SwitchContent((byte) 3);
         fifthSwitch.first = settings;
         fifthSwitch.second = options;
         VarHandle.storeStoreFence();
         Widgets.listItem(fifthTitle, null, fifthSummary, null, ComposableLambdas.of(-903142762, fifthSwitch, composer),
               null, composer, 199686, 470);
         CollectionUtils.divider(null, 0.0F, 0L, composer, 0, 7);
         // This header for the advanced section takes its style and color through the ResultUtils
         // helpers, not through direct consume calls.
         String advancedHeader = DataStoreEdit.resolveString(2131493264, composer);
         TextStyle advancedStyle = ResultUtils.typeScale(composer).sectionStyle;
         long advancedColor = ResultUtils.palette(composer).primary;
         TextBlocks.show(advancedHeader, Layouts.padding(modifier, 16.0F, 16.0F, 16.0F, 4.0F), advancedColor, 0L, null,
               0L, null, null, 0L, 0, false, 0, 0, advancedStyle, composer, 48, 0, 131064);
         ComposableBlock sixthTitle = CollectionUtils.sixthToggleTitle;
         ComposableBlock sixthSummary = CollectionUtils.sixthToggleSummary;
         SwitchContent sixthSwitch = new SwitchContent((byte) 4);
         sixthSwitch.first = settings;
         sixthSwitch.second = options;
         VarHandle.storeStoreFence();
         Widgets.listItem(sixthTitle, null, sixthSummary, null, ComposableLambdas.of(-782350836, sixthSwitch, composer),
               null, composer, 199686, 470);
         // Both flags are read once here and reused by the navigator section, the mode row and the
         // controller condition below.
         boolean enabled = settings.enabled;
         boolean active = settings.active;
         // When enabled, this branch shows a navigator row, whose handler is bound to navigator,
         // and a seventh switch; otherwise it opens an empty group.
         if (enabled) {
            composer.startGroup(315341279);
            CollectionUtils.divider(null, 0.0F, 0L, composer, 0, 7);
            boolean navigatorChanged = composer.changed(navigator);
            Object onNavigatorClick = composer.rememberedValue();
            if (navigatorChanged || onNavigatorClick == empty) {
               OpenActions action = new OpenActions((byte) 2);
               onNavigatorClick = action;
               action.first = navigator;
               VarHandle.storeStoreFence();
               composer.updateRememberedValue(onNavigatorClick);
            }

            UiModifier navigatorModifier = ClickModifiers.clickable(modifier, false, null, (Task) onNavigatorClick, 15);
            Widgets.listItem(CollectionUtils.navigatorTitle, navigatorModifier, CollectionUtils.navigatorSummary, null,
                  CollectionUtils.navigatorIcon, null, composer, 199686, 468);
            CollectionUtils.divider(null, 0.0F, 0L, composer, 0, 7);
            ComposableBlock seventhTitle = CollectionUtils.seventhToggleTitle;
            ComposableBlock seventhSummary = CollectionUtils.seventhToggleSummary;
            SwitchContent seventhSwitch = new SwitchContent((byte) 5);
            seventhSwitch.first = settings;
            seventhSwitch.second = options;
            VarHandle.storeStoreFence();
            Widgets.listItem(seventhTitle, null, seventhSummary, null,
                  ComposableLambdas.of(-1330097567, seventhSwitch, composer), null, composer, 199686, 470);
            composer.endGroup(false);
         } else {
            composer.startGroup(316462766);
            composer.endGroup(false);
         }

         CollectionUtils.divider(null, 0.0F, 0L, composer, 0, 7);
         // The general section header is always shown and is followed by the eighth switch.
         String generalHeader = DataStoreEdit.resolveString(2131493245, composer);
         TextStyle generalStyle = ResultUtils.typeScale(composer).sectionStyle;
         long generalColor = ResultUtils.palette(composer).primary;
         TextBlocks.show(generalHeader, Layouts.padding(modifier, 16.0F, 16.0F, 16.0F, 4.0F), generalColor, 0L, null,
               0L, null, null, 0L, 0, false, 0, 0, generalStyle, composer, 48, 0, 131064);
         ComposableBlock eighthTitle = CollectionUtils.eighthToggleTitle;
         ComposableBlock eighthSummary = CollectionUtils.eighthToggleSummary;
         SwitchContent eighthSwitch = new SwitchContent((byte) 6);
         eighthSwitch.first = settings;
         eighthSwitch.second = options;
         VarHandle.storeStoreFence();
         Widgets.listItem(eighthTitle, null, eighthSummary, null,
               ComposableLambdas.of(2056203405, eighthSwitch, composer), null, composer, 199686, 470);
         // The mode row appears only when enabled. Its tint is the palette accent when active and
         // the muted color otherwise, and the icon and text blocks share that tint.
         if (enabled) {
            composer.startGroup(317352187);
            long tint;
            if (active) {
               // Each tint branch is wrapped in its own keyed group, even though both read the
               // palette the same way.
               composer.startGroup(-266849509);
               tint = ResultUtils.palette(composer).accent;
               composer.endGroup(false);
            } else {
               composer.startGroup(-266847747);
               tint = ResultUtils.palette(composer).muted;
               composer.endGroup(false);
            }

            CollectionUtils.divider(null, 0.0F, 0L, composer, 0, 7);
            TintedIcon statusIcon = new TintedIcon((byte) 1);
            statusIcon.first = tint;
            VarHandle.storeStoreFence();
            ComposableBlock statusIconBlock = ComposableLambdas.of(1613788902, statusIcon, composer);
            TintedIcon statusText = new TintedIcon((byte) 2);
            statusText.first = tint;
            VarHandle.storeStoreFence();
            ComposableBlock statusTextBlock = ComposableLambdas.of(745864361, statusText, composer);
            ModeContent modeContent = new ModeContent((byte) 4);
            modeContent.first = active;
            modeContent.second = settings;
            modeContent.third = options;
            VarHandle.storeStoreFence();
            Widgets.listItem(statusIconBlock, null, statusTextBlock, null,
                  ComposableLambdas.of(-1264407765, modeContent, composer), null, composer, 199686, 470);
            composer.endGroup(false);
         } else {
            composer.startGroup(318446766);
            composer.endGroup(false);
         }

         // The controller and query rows are shown when active, or when both enabled and
         // configured. For example, active false, enabled true and configured false takes the
         // empty branch, while active true shows the rows whatever the other flags are.
         if (!active && (!enabled || !settings.configured)) {
            composer.startGroup(320494254);
            composer.endGroup(false);
         } else {
            composer.startGroup(318605889);
            CollectionUtils.divider(null, 0.0F, 0L, composer, 0, 7);
            boolean controllerChanged = composer.changed(controller);
            Object onControllerClick = composer.rememberedValue();
            if (controllerChanged || onControllerClick == empty) {
               OpenActions action = new OpenActions((byte) 3);
               onControllerClick = action;
               action.first = controller;
               VarHandle.storeStoreFence();
               composer.updateRememberedValue(onControllerClick);
            }

            UiModifier controllerModifier = ClickModifiers.clickable(modifier, false, null, (Task) onControllerClick,
                  15);
            Widgets.listItem(CollectionUtils.controllerTitle, controllerModifier, CollectionUtils.controllerSummary,
                  null, CollectionUtils.controllerIcon, null, composer, 199686, 468);
            CollectionUtils.divider(null, 0.0F, 0L, composer, 0, 7);
            ComposableBlock queryTitle = CollectionUtils.queryTitle;
            RowContent queryContent = new RowContent((byte) 0);
            queryContent.first = query;
            queryContent.second = options;
            VarHandle.storeStoreFence();
            Widgets.listItem(queryTitle, null, ComposableLambdas.of(-811726495, queryContent, composer), null, null,
                  null, composer, 3078, 502);
            composer.endGroup(false);
         }

         composer.startGroup(325116974);
         composer.endGroup(false);
         // Dereferences choice, so a null key fails before the panel lookup.
         choice.getClass();
         // The panel is looked up by the current choice; a missing entry yields only an empty
         // group.
         OptionPanel panel = (OptionPanel) options.panels.get(choice);
         if (panel == null) {
            composer.startGroup(325377838);
            composer.endGroup(false);
         } else {
            composer.startGroup(325377839);
            CollectionUtils.divider(null, 0.0F, 0L, composer, 0, 7);
            // The panel header uses the selected choice's title resource. The close handler is
            // rebuilt when onClose changes or selected becomes a different instance.
            String panelTitle = DataStoreEdit.resolveString(selected.titleRes, composer);
            TextStyle panelStyle = ResultUtils.typeScale(composer).sectionStyle;
            long panelColor = ResultUtils.palette(composer).primary;
            TextBlocks.show(panelTitle, Layouts.padding(modifier, 16.0F, 16.0F, 16.0F, 4.0F), panelColor, 0L, null,
                  0L, null, null, 0L, 0, false, 0, 0, panelStyle, composer, 48, 0, 131064);
            boolean closeInvalid = composer.changed(onClose) | composer.changedInstance(selected);
            Object onPanelClose = composer.rememberedValue();
            if (closeInvalid || onPanelClose == empty) {
               PickActions action = new PickActions((byte) 1);
               onPanelClose = action;
               action.first = onClose;
               action.second = selected;
               VarHandle.storeStoreFence();
               composer.updateRememberedValue(onPanelClose);
            }

            // The panel renders with settings and the remembered close handler.
            panel.render(settings, (Task) onPanelClose, composer, 8);
            composer.endGroup(false);
         }

         // Dialogs are emitted last, after every row, while still inside the column node.
         Effects.showDialogs(options, composer, 8);
         // This is the only endGroup(true) call here and it pairs with startNode above; every
         // other group closes with false.
         composer.endGroup(true);
      } else {
         composer.skipToGroupEnd();
      }

      // The same unit result is returned on both the executed path and the skipped path.
      return UnitResult.INSTANCE;
   }
}
