/*
 * Draws the now-playing panel in one invoke, given the padding scope, the composer and the change
 * bits, and reads each value from the captured state holders on every call. It lays out a column
 * holding, in order: a header that depends on whether a run is active, triage mode is on, or
 * neither; a status line or coloured dot; a BPM summary when idle; the matched or now-playing
 * track; a triage action row; and a row of playback buttons. Every group and layout node opened on
 * the composer must be closed in the same order. So each optional section opens one group on
 * either side of its condition, and a shared endGroup after it closes that group.
 */
package unnamed;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import java.lang.invoke.VarHandle;
import java.util.List;

/**
 * Composable body of the now-playing panel: status line, BPM summary, current track,
 * triage actions and playback controls.
 */
public final class NowPlayingContent implements Function3 {

   public BpmRangeController viewModel;
   /**
    * Each state holder is read through getValue during invoke, so a new value in any of them shows
    * on the next composition.
    */
   public MutableState uiState;
   public MutableState errorMessage;
   public boolean isRunning;
   public MutableState nowPlaying;
   public boolean isTriageMode;
   public MutableState canTriage;
   public MutableState artworkSource;
   public MutableState artworkRes;
   public MutableState speedState;
   public MutableState resourceProvider;
   public MutableState hasPlaylists;
   public MutableState hasPlayable;
   public MutableState bpmSummary;
   public PlaylistSelectionStore playlistKey;
   public Function0 onAction;
   public Function0 contentCallback;
   public MutableState stateHolder;

   @Override
   public final Object invoke(Object scope, Object composer, Object changed) {
      boolean running = this.isRunning;
      boolean triage = this.isTriageMode;
      Function0 action = this.onAction;
      BpmRangeController vm = this.viewModel;
      State errorMsg = this.errorMessage;
      State ui = this.uiState;
      PlaylistSelectionStore pKey = this.playlistKey;
      Function0 callback = this.contentCallback;
      State hasPl = this.hasPlaylists;
      State hasPlay = this.hasPlayable;
      State resProv = this.resourceProvider;
      State nowPlay = this.nowPlaying;
      State canTri = this.canTriage;
      State bpm = this.bpmSummary;
      State speed = this.speedState;
      State artSrc = this.artworkSource;
      State artRes = this.artworkRes;
      State sh = this.stateHolder;

      PaddingValues boxScope = (PaddingValues) scope;
      Composer comp = (Composer) composer;
      // The third argument carries the caller's change bits as a boxed Integer.
      int dirty = (Integer) changed;

      RowAlignment rowAlignment = Alignment.CenterVertically;
      Integer zero = 0;
      // getClass doubles as a null check: a null scope throws NullPointerException here.
      boxScope.getClass();

      // When the caller left the scope bits (values 2 and 4) unset, the composer decides: 4 means
      // the scope differs from the last composition, 2 means it is the same.
      if ((dirty & 6) == 0) {
         dirty |= comp.changed(boxScope) ? 4 : 2;
      }

      Unit unit = Unit.INSTANCE;
      // The whole body is skipped only when the scope is unchanged (bit 2 set, bit 1 clear), bit
      // 16 is set, and the composer allows skipping. For example, an incoming 16 with an unchanged
      // scope becomes 18, and 18 & 19 = 18.
      if ((dirty & 19) == 18 && comp.getSkipping()) {
         comp.skipToGroupEnd();
         return unit;
      }

      // The outer column's modifier is built from the padding scope and 24. The column spaces its
      // children 24 apart and centres them horizontally.
      Modifier columnModifier = androidx.compose.foundation.layout.b.g(androidx.compose.foundation.layout.b.f(androidx.compose.foundation.layout.c.c,
              boxScope), 24.0F);
      ColumnAlignment columnAlignment = Alignment.CenterHorizontally;
      Spacing outerSpacing = Arrangement.spacedBy(24.0F);
      // The calls from here to emitContent open the outer column node, and the final closeLayout
      // of invoke closes it, so every branch in between must leave the group stack balanced.
      comp.startReplaceableGroup(-483455358);
      LayoutPolicy outerPolicy = ColumnPolicies.column(outerSpacing, columnAlignment, comp);
      comp.startReplaceableGroup(-1323940314);
      int outerKeyHash = comp.compoundKeyHash;
      LocalMap outerLocals = comp.currentCompositionLocalMap();
      NodeOps.COMPANION.getClass();
      NodeConstructor nodeConstructor = NodeOpsCompanion.constructor;
      NodeContent outerContent = LayoutMaterializer.materializerOf(columnModifier);
      comp.startReusableNode();
      // A fresh node is created only while inserting; on recomposition the existing node is reused
      // and only its settings are updated.
      if (comp.inserting) {
         comp.createNode(nodeConstructor);
      } else {
         comp.useNode();
      }

      NodeSetter setPolicy = NodeOpsCompanion.setMeasurePolicy;
      NodeUpdater.set(comp, setPolicy, outerPolicy);
      NodeSetter setLocals = NodeOpsCompanion.setLocals;
      NodeUpdater.set(comp, setLocals, outerLocals);
      NodeSetter setKeyHash = NodeOpsCompanion.setCompositeKeyHash;
      // The key hash is written only when the node is new or the remembered hash differs, so an
      // unchanged node is left alone.
      if (comp.inserting || !Intrinsics.areEqual(comp.rememberedValue(), outerKeyHash)) {
         ComposeHelpers.applyKeyHash(outerKeyHash, comp, outerKeyHash, setKeyHash);
      }

      ComposeHelpers.emitContent(comp, outerContent, comp, zero, 2058660585);

      // Indicator colour: error, searching, good/fair match, matched earlier, idle
      long statusColor = (String) errorMsg.getValue() == null && ((TrainerUiState) ui.getValue()).error == null && !((TrainerUiState) ui.getValue()).noMatch
              ? ((TrainerUiState) ui.getValue()).finding ? StatusColors.searching
              : ((TrainerUiState) ui.getValue()).matchQuality == MatchQuality.Matched ? StatusColors.matched
              : ((TrainerUiState) ui.getValue()).matchQuality == MatchQuality.Near ? StatusColors.close
              : ((TrainerUiState) ui.getValue()).matchedTrack != null ? StatusColors.matched : StatusColors.idle : StatusColors.alert;
      // Sentinel that rememberedValue returns for a slot never filled; each remember block below
      // rebuilds its value when it sees it.
      Object empty = Composer.Empty;
      EmptyModifier baseModifier = EmptyModifier.EMPTY;

      // A running session takes precedence over triage, so the triage header appears only when not
      // running. Otherwise an inner column with the playlist picker and start button is shown.
      if (running) {
         comp.startReplaceGroup(-549704051);
         NowPlayingWidgets.cadenceDisplay(((TrainerUiState) ui.getValue()).cadence, statusColor, comp, 0);
         comp.endGroup(false);
      } else if (triage) {
         comp.startReplaceGroup(-549701194);
         NowPlayingWidgets.triageHeader(((TrainerUiState) ui.getValue()).triageItem, ((TrainerUiState) ui.getValue()).triageIndex,
                 ((TrainerUiState) ui.getValue()).triageCount, comp, 0);
         comp.endGroup(false);
      } else {
         comp.startReplaceGroup(139383799);
         Spacing innerSpacing = Arrangement.spacedBy(8.0F);
         comp.startReplaceableGroup(-483455358);
         LayoutPolicy innerPolicy = ColumnPolicies.column(innerSpacing, columnAlignment, comp);
         comp.startReplaceableGroup(-1323940314);
         int innerKeyHash = comp.compoundKeyHash;
         LocalMap innerLocals = comp.currentCompositionLocalMap();
         NodeContent innerContent = LayoutMaterializer.materializerOf(baseModifier);
         comp.startReusableNode();
         if (comp.inserting) {
            comp.createNode(nodeConstructor);
         } else {
            comp.useNode();
         }

         NodeUpdater.set(comp, setPolicy, innerPolicy);
         NodeUpdater.set(comp, setLocals, innerLocals);
         if (comp.inserting || !Intrinsics.areEqual(comp.rememberedValue(), innerKeyHash)) {
            ComposeHelpers.applyKeyHash(innerKeyHash, comp, innerKeyHash, setKeyHash);
         }

         ComposeHelpers.emitContent(comp, innerContent, comp, zero, 2058660585);
         // Starting needs both playlists chosen and something playable.
         boolean canStart = (Boolean) hasPl.getValue() && (Boolean) hasPlay.getValue();
         // The non-short-circuit | makes both changedInstance calls run on every composition,
         // keeping the slot sequence stable. The callback is rebuilt when either the store or the
         // view model instance changes.
         boolean pickerChanged = comp.changedInstance(pKey) | comp.changedInstance(vm);
         Object onSelect = comp.rememberedValue();
         if (pickerChanged || onSelect == empty) {
            PlaylistCallback selectCallback = new PlaylistCallback(2);
            onSelect = selectCallback;
            selectCallback.key = pKey;
            selectCallback.viewModel = vm;
            // The fence orders the field writes before the callback is stored in the composer, so
            // anything reading the remembered value sees key and viewModel already set.
            VarHandle.storeStoreFence();
            comp.updateRememberedValue(onSelect);
         }

         NowPlayingWidgets.playlistPicker(canStart, (Function0) onSelect, comp, 0);
         UiKit.button(callback, null, false, null, null, null, null, NowPlayingWidgets.primaryContent, comp, 805306368, 510);
         // Closes the inner column node before its replace group ends.
         ComposeHelpers.closeLayout(comp, false, true, false, false);
         comp.endGroup(false);
      }

      String statusText;
      // Picks the status text by priority: a provider error from errorMessage prefixed with the
      // provider's display name, then the UI state's error, then the triage prompt, then the
      // run-state messages. A null result shows a dot instead.
      status: {
         if ((String) errorMsg.getValue() != null) {
            // With a display name N and the message "timed out", the text reads "N: timed out".
            statusText = ComposeHelpers.join3(Services.describe((RequestKey) resProv.getValue()).displayName, ": ", (String) errorMsg.getValue());
         } else if (((TrainerUiState) ui.getValue()).error != null) {
            statusText = "Error: " + ((TrainerUiState) ui.getValue()).error;
         } else {
            if (triage) {
               NowPlayingInfo info = (NowPlayingInfo) nowPlay.getValue();
               // In triage mode the prompt appears only when nothing with a title is playing and
               // triage is possible. Every other triage case falls through to a null text.
               if ((info != null ? info.title : null) == null && (Boolean) canTri.getValue()) {
                  statusText = ComposeHelpers.join3("Play something in ", Services.describe((RequestKey) resProv.getValue()).displayName, " to triage it");
                  break status;
               }
            }

            if (!triage) {
               // Outside triage, a message is chosen only when running or something is playable.
               // While running, finding beats noMatch, and a zero cadence is checked before match
               // quality. A zero cadence with a matched track reads as holding pace rather than
               // measuring.
               if (running || (Boolean) hasPlay.getValue()) {
                  if (!running && !(Boolean) hasPl.getValue()) {
                     statusText = "Select playlists to get started";
                  } else if (!running) {
                     statusText = "Tap GO to match music to your pace";
                  } else if (((TrainerUiState) ui.getValue()).finding) {
                     statusText = "Finding tracks\u2026";
                  } else if (((TrainerUiState) ui.getValue()).noMatch) {
                     statusText = "No match at this pace";
                  } else if (((TrainerUiState) ui.getValue()).cadence == 0 && ((TrainerUiState) ui.getValue()).matchedTrack != null) {
                     statusText = "Stopped \u2014 holding your pace";
                  } else if (((TrainerUiState) ui.getValue()).cadence == 0) {
                     statusText = "Measuring pace\u2026";
                  } else if (((TrainerUiState) ui.getValue()).matchQuality == MatchQuality.Matched) {
                     statusText = "Track matches your pace";
                  } else if (((TrainerUiState) ui.getValue()).matchQuality == MatchQuality.Near) {
                     statusText = "Close match";
                  } else if (((TrainerUiState) ui.getValue()).matchedTrack != null) {
                     statusText = "Track no longer matches";
                  } else {
                     statusText = "Searching for match\u2026";
                  }
               } else {
                  Services.describe((RequestKey) resProv.getValue()).getClass();
                  statusText = null;
               }
            } else {
               statusText = null;
            }
         }
      }

      // With no text, the dot alone carries statusColor.
      if (statusText != null) {
         comp.startReplaceGroup(142904686);
         TextKit.text(statusText, null, statusColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                 ((TextStyles) comp.consume(TextStyleLocals.current)).statusStyle, comp, 0, 0, 65530);
         comp.endGroup(false);
      } else {
         comp.startReplaceGroup(143031290);
         NowPlayingWidgets.statusDot(statusColor, comp, 0);
         comp.endGroup(false);
      }

      // The BPM summary shows only when idle (neither running nor triaging) and playlists are
      // chosen. The else branch opens a placeholder group so the shared endGroup below always has
      // one to close.
      if (!running && !triage && (Boolean) hasPl.getValue()) {
         comp.startReplaceGroup(143529584);
         BpmStatsResult stats = (BpmStatsResult) bpm.getValue();
         // Throws NullPointerException if the stats value is null.
         stats.getClass();
         int withBpm = stats.tracksWithBpm;
         BpmSummary summary;
         // Ten or more tracks with a BPM count as ready and show without a warning; fewer produce
         // a warning text and the scan button below.
         if (withBpm >= 10) {
            BpmRange range = stats.bpmRange;
            String rangeText;
            if (range != null) {
               rangeText = range.getMin() + "\u2013" + range.getMax() + " BPM";
            } else {
               rangeText = null;
            }

            // With 42 ready tracks and a range of 120 to 160, the text becomes "42 tracks ready to
            // match · 120–160 BPM". Without a range only the first part remains.
            String readyText = withBpm + " tracks ready to match";
            if (rangeText != null) {
               readyText = ComposeHelpers.join3(readyText, " \u00b7 ", rangeText);
            }

            // The BPM range at the end of the text is highlighted
            IntRange highlight = rangeText != null ? RangesKt.until(readyText.length() - rangeText.length(), readyText.length()) : null;
            // For that text, 24 + 3 characters precede the 11-character range, so highlight is
            // until(27, 38), that is 27..37.
            summary = new BpmSummary(readyText, false, highlight);
         } else {
            int total = stats.totalTracks;
            // The three warning texts cover: some tracks have a BPM, none of a non-empty set do,
            // or there are no tracks at all. None of them carries a highlight.
            if (withBpm > 0) {
               summary = new BpmSummary(ComposeHelpers.join5("Only ", withBpm, " of ", total, " tracks have a known BPM."), true, null);
            } else if (total > 0) {
               summary = new BpmSummary(ComposeHelpers.surround(total, "None of your ", " tracks have a known BPM yet."), true, null);
            } else {
               summary = new BpmSummary("No tracks have a known BPM yet.", true, null);
            }
         }

         boolean warning = summary.warning;
         long textColor;
         if (warning) {
            // The warning branch still opens and closes an empty group, so both sides of this
            // condition leave the same group structure.
            comp.startReplaceGroup(-549556898);
            comp.endGroup(false);
            textColor = StatusColors.alert;
         } else {
            comp.startReplaceGroup(-549555063);
            textColor = ((Palette) comp.consume(PaletteLocals.current)).secondaryText;
            comp.endGroup(false);
         }

         long accent = ((Palette) comp.consume(PaletteLocals.current)).accent;
         // The rich text is rebuilt only when the summary or the accent colour changes; | again
         // keeps both comparisons running.
         boolean textChanged = comp.changed(summary) | comp.changed(accent);
         Object remembered = comp.rememberedValue();
         if (textChanged || remembered == empty) {
            RichTextBuilder builder = new RichTextBuilder();
            builder.append(summary.text);
            IntRange span = summary.highlight;
            if (span != null) {
               int start = span.getFirst();
               // IntRange's last is inclusive, so one is added to get the exclusive end the style
               // and annotation take: 27..37 becomes 27 to 38.
               int end = span.getLast() + 1;
               builder.addStyle(new SpanFormat(accent, 0L, null, null, null, null, null, 0L, null, null, null, 0L, SpanDecorations.emphasis, null, 61438),
                       start, end);
               // Tags the same span as "bpmRange" alongside the accent style.
               TextAnnotation annotation = new TextAnnotation(start, end, "", "bpmRange");
               builder.annotations.add(annotation);
            }

            remembered = builder.build();
            comp.updateRememberedValue(remembered);
         }

         RichText richText = (RichText) remembered;
         TextFormat summaryFormat = TextFormat.copy(((TextStyles) comp.consume(TextStyleLocals.current)).summaryStyle, textColor, 0L, null, null, 0L, 0L, null, 16777214);
         // The click handler is remembered against the built text and onAction, so it is recreated
         // whenever either changes.
         boolean clickChanged = comp.changed(richText) | comp.changed(action);
         Object onTextClick = comp.rememberedValue();
         if (clickChanged || onTextClick == empty) {
            LinkClickHandler clickHandler = new LinkClickHandler(1);
            onTextClick = clickHandler;
            clickHandler.text = richText;
            clickHandler.onClick = action;
            VarHandle.storeStoreFence();
            comp.updateRememberedValue(onTextClick);
         }

         NowPlayingWidgets.linkText(richText, null, summaryFormat, false, 0, 0, null, (Function1) onTextClick, comp, 0);
         if (warning) {
            comp.startReplaceGroup(145782571);
            // The scan button is disabled while a speed check is in progress.
            boolean scanEnabled = !SpeedChecks.isInProgress((SpeedState) speed.getValue());
            boolean vmChanged = comp.changedInstance(vm);
            Object onScan = comp.rememberedValue();
            if (vmChanged || onScan == empty) {
               TrainerAction scanAction = new TrainerAction(0);
               onScan = scanAction;
               scanAction.viewModel = vm;
               VarHandle.storeStoreFence();
               comp.updateRememberedValue(onScan);
            }

            Function0 scanCallback = (Function0) onScan;
            // The button label reads the speed state and resource provider itself. It is built
            // anew each composition and handed to rememberComposableLambda under a fixed key.
            SpeedLabel label = new SpeedLabel(3);
            label.speed = speed;
            label.provider = resProv;
            VarHandle.storeStoreFence();
            UiKit.button(scanCallback, null, scanEnabled, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(526546371, true, label, comp), comp, 805306368, 506);
            comp.endGroup(false);
         } else {
            // This empty group mirrors the warning branch's group.
            comp.startReplaceGroup(123518185);
            comp.endGroup(false);
         }
      } else {
         // Opens a placeholder group; the endGroup after the if closes whichever group was opened.
         comp.startReplaceGroup(123518185);
      }

      comp.endGroup(false);
      if (running) {
         comp.startReplaceGroup(-549469469);
         Number trackBpm = ((TrainerUiState) ui.getValue()).trackBpm;
         // A missing, zero, negative or NaN track BPM hides the detail line, since !(x > 0) is
         // true for NaN too.
         if (trackBpm == null || !(trackBpm.floatValue() > 0.0F)) {
            trackBpm = null;
         }

         if (trackBpm == null) {
            comp.startReplaceGroup(146372748);
         } else {
            comp.startReplaceGroup(146372749);
            float bpmValue = trackBpm.floatValue();
            // A BPM of 127.6 rounds to 128. With half-tempo mode and a discovered origin the line
            // reads "Track 128 BPM · half-tempo (×2) · discovered".
            StringBuilder detail = new StringBuilder(ComposeHelpers.surround(MathKt.roundToInt(bpmValue), "Track ", " BPM"));
            // Ordinal 0 adds nothing, 1 marks half tempo and 2 double tempo; any other ordinal
            // throws NoWhenBranchMatchedException.
            int ordinal = ((TrainerUiState) ui.getValue()).tempoMode.ordinal();
            if (ordinal != 0) {
               if (ordinal != 1) {
                  if (ordinal != 2) {
                     throw new NoWhenBranchMatchedException();
                  }
                  detail.append(" \u00b7 double-tempo (\u00f72)");
               } else {
                  detail.append(" \u00b7 half-tempo (\u00d72)");
               }
            }

            if (((TrainerUiState) ui.getValue()).origin == TrackOrigin.DISCOVERED) {
               detail.append(" \u00b7 discovered");
            }

            if (((TrainerUiState) ui.getValue()).switchingAtEnd) {
               detail.append(" \u00b7 switching at end");
            }

            TextKit.text(detail.toString(), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    ((TextStyles) comp.consume(TextStyleLocals.current)).detailStyle, comp, 0, 0, 65534);
         }

         comp.endGroup(false);
      } else {
         comp.startReplaceGroup(123518185);
      }

      comp.endGroup(false);
      Spacers.spacer(comp, androidx.compose.foundation.layout.c.c(baseModifier, 8.0F));
      // While running, the matched track's card is shown, or a waiting message if there is none;
      // shown records which case ran.
      if (running) {
         comp.startReplaceGroup(147420456);
         MatchedTrack matched = ((TrainerUiState) ui.getValue()).matchedTrack;
         Unit shown;
         if (matched == null) {
            comp.startReplaceGroup(147457996);
            comp.endGroup(false);
            shown = null;
         } else {
            comp.startReplaceGroup(147457997);
            NowPlayingWidgets.trackCard(matched.title, matched.artist, matched.artworkUri, artSrc.getValue(), null, comp, 0, 16);
            comp.endGroup(false);
            shown = unit;
         }

         if (shown == null) {
            comp.startReplaceGroup(-549413698);
            TextKit.text("Waiting for pace\u2026", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    ((TextStyles) comp.consume(TextStyleLocals.current)).titleStyle, comp, 6, 0, 65534);
            comp.endGroup(false);
         } else {
            comp.startReplaceGroup(-549433166);
            comp.endGroup(false);
         }

         comp.endGroup(false);
      } else {
         // When not running, the now-playing title, if any, drives the card. A null artist becomes
         // an empty string, and the artwork resource id is passed along.
         comp.startReplaceGroup(148151467);
         NowPlayingInfo info = (NowPlayingInfo) nowPlay.getValue();
         if ((info != null ? info.title : null) != null) {
            comp.startReplaceGroup(148242297);
            String title = info.title;
            String artist = info.artist;
            NowPlayingWidgets.trackCard(title, artist == null ? "" : artist, null, artSrc.getValue(), (Integer) artRes.getValue(), comp, 0, 4);
            comp.endGroup(false);
         } else {
            comp.startReplaceGroup(148543958);
            TextKit.text("Nothing playing", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    ((TextStyles) comp.consume(TextStyleLocals.current)).titleStyle, comp, 6, 0, 65534);
            comp.endGroup(false);
         }

         comp.endGroup(false);
      }

      // A weight of 1 with fill takes the column's remaining height, pushing the triage row and
      // controls to the bottom.
      Spacers.spacer(comp, new LayoutWeightElement(1.0F, true));
      if (triage) {
         comp.startReplaceGroup(149098145);
         NowPlayingInfo info = (NowPlayingInfo) nowPlay.getValue();
         boolean hasTrack;
         // The three triage buttons are enabled only when the now-playing item has a media id.
         if ((info != null ? info.mediaId : null) != null) {
            hasTrack = true;
         } else {
            hasTrack = false;
         }

         // Row children are spaced 12 apart and centred vertically.
         FillElement rowModifier = androidx.compose.foundation.layout.c.a;
         Spacing rowSpacing = Arrangement.spacedBy(12.0F);
         comp.startReplaceableGroup(693286680);
         LayoutPolicy rowPolicy = RowPolicies.row(rowSpacing, rowAlignment, comp);
         comp.startReplaceableGroup(-1323940314);
         int rowKeyHash = comp.compoundKeyHash;
         LocalMap rowLocals = comp.currentCompositionLocalMap();
         NodeContent rowContent = LayoutMaterializer.materializerOf(rowModifier);
         comp.startReusableNode();
         if (comp.inserting) {
            comp.createNode(nodeConstructor);
         } else {
            comp.useNode();
         }

         NodeUpdater.set(comp, setPolicy, rowPolicy);
         NodeUpdater.set(comp, setLocals, rowLocals);
         if (comp.inserting || !Intrinsics.areEqual(comp.rememberedValue(), rowKeyHash)) {
            ComposeHelpers.applyKeyHash(rowKeyHash, comp, rowKeyHash, setKeyHash);
         }

         rowContent.apply(Updates.of(comp), comp, zero);
         comp.startReplaceableGroup(2058660585);
         VectorIcon skipIcon = PlaybackIcons.skipNext();
         List skipColors = CollectionsKt.listOf(new ColorValue[]{ColorValue.of(ActionColors.skipStart), ColorValue.of(ActionColors.skipEnd)});
         // Skip, Keep and Like each remember their own TrainerAction, told apart by the
         // constructor argument 1, 2 or 3. Each is rebuilt only when the view model instance
         // changes.
         boolean skipChanged = comp.changedInstance(vm);
         Object onSkip = comp.rememberedValue();
         if (skipChanged || onSkip == empty) {
            TrainerAction skipAction = new TrainerAction(1);
            onSkip = skipAction;
            skipAction.viewModel = vm;
            VarHandle.storeStoreFence();
            comp.updateRememberedValue(onSkip);
         }

         NowPlayingWidgets.actionButton("Skip", skipIcon, skipColors, hasTrack, (Function0) onSkip, RowItemModifiers.weighted(), comp, 390);
         VectorIcon checkIcon = IconCache.check;
         // The check icon is built once from its path and cached in IconCache.check; later
         // compositions reuse the cached vector.
         if (checkIcon == null) {
            IconBuilder iconBuilder = new IconBuilder("Filled.Check", false);
            int fillType = VectorDefaults.fillType;
            SolidFill fill = new SolidFill(ColorValue.DEFAULT_FILL);
            PathBuilder path = new PathBuilder(1);
            path.moveTo(9.0F, 16.17F);
            path.lineTo(4.83F, 12.0F);
            path.lineToRelative(-1.42F, 1.41F);
            path.lineTo(9.0F, 19.0F);
            path.lineTo(21.0F, 7.0F);
            path.lineToRelative(-1.41F, -1.41F);
            path.close();
            IconBuilder.addPath(iconBuilder, path.nodes, fill);
            checkIcon = iconBuilder.build();
            IconCache.check = checkIcon;
         }

         List keepColors = CollectionsKt.listOf(new ColorValue[]{ColorValue.of(ActionColors.keepStart), ColorValue.of(ActionColors.keepEnd)});
         boolean keepChanged = comp.changedInstance(vm);
         Object onKeep = comp.rememberedValue();
         if (keepChanged || onKeep == empty) {
            TrainerAction keepAction = new TrainerAction(2);
            onKeep = keepAction;
            keepAction.viewModel = vm;
            VarHandle.storeStoreFence();
            comp.updateRememberedValue(onKeep);
         }

         NowPlayingWidgets.actionButton("Keep", checkIcon, keepColors, hasTrack, (Function0) onKeep, RowItemModifiers.weighted(), comp, 390);
         VectorIcon likeIcon = NowPlayingWidgets.likeIcon();
         List likeColors = CollectionsKt.listOf(new ColorValue[]{ColorValue.of(ActionColors.likeStart), ColorValue.of(ActionColors.likeEnd)});
         boolean likeChanged = comp.changedInstance(vm);
         Object onLike = comp.rememberedValue();
         if (likeChanged || onLike == empty) {
            TrainerAction likeAction = new TrainerAction(3);
            onLike = likeAction;
            likeAction.viewModel = vm;
            VarHandle.storeStoreFence();
            comp.updateRememberedValue(onLike);
         }

         NowPlayingWidgets.actionButton("Like", likeIcon, likeColors, hasTrack, (Function0) onLike, RowItemModifiers.weighted(), comp, 390);
         // Closes the triage row node; the endGroup below then closes the triage group.
         ComposeHelpers.closeLayout(comp, false, true, false, false);
      } else {
         comp.startReplaceGroup(123518185);
      }

      comp.endGroup(false);
      boolean playing;
      // Play state comes from the trainer while running. Otherwise it comes from the now-playing
      // info, defaulting to true when there is none.
      if (running) {
         playing = ((TrainerUiState) ui.getValue()).playing;
      } else {
         NowPlayingInfo info = (NowPlayingInfo) nowPlay.getValue();
         playing = info != null ? info.playing : true;
      }

      // The controls row is always emitted, even when both buttons inside it are hidden.
      FillElement controlsModifier = androidx.compose.foundation.layout.c.a;
      Spacing controlsSpacing = Arrangement.spacedBy(12.0F);
      comp.startReplaceableGroup(693286680);
      LayoutPolicy controlsPolicy = RowPolicies.row(controlsSpacing, rowAlignment, comp);
      comp.startReplaceableGroup(-1323940314);
      int controlsKeyHash = comp.compoundKeyHash;
      LocalMap controlsLocals = comp.currentCompositionLocalMap();
      NodeContent controlsContent = LayoutMaterializer.materializerOf(controlsModifier);
      comp.startReusableNode();
      if (comp.inserting) {
         comp.createNode(nodeConstructor);
      } else {
         comp.useNode();
      }

      NodeUpdater.set(comp, setPolicy, controlsPolicy);
      NodeUpdater.set(comp, setLocals, controlsLocals);
      if (comp.inserting || !Intrinsics.areEqual(comp.rememberedValue(), controlsKeyHash)) {
         ComposeHelpers.applyKeyHash(controlsKeyHash, comp, controlsKeyHash, setKeyHash);
      }

      ComposeHelpers.emitContent(comp, controlsContent, comp, zero, 2058660585);
      // The play/pause toggle appears when running or when stateHolder is true. The hidden and
      // shown cases open different groups, both closed by the endGroup after.
      if (!running && !(Boolean) sh.getValue()) {
         comp.startReplaceGroup(-1253951387);
      } else {
         comp.startReplaceGroup(-1225928069);
         boolean toggleChanged = comp.changedInstance(vm);
         Object onToggle = comp.rememberedValue();
         if (toggleChanged || onToggle == empty) {
            TrainerAction toggleAction = new TrainerAction(4);
            onToggle = toggleAction;
            toggleAction.viewModel = vm;
            VarHandle.storeStoreFence();
            comp.updateRememberedValue(onToggle);
         }

         Function0 toggle = (Function0) onToggle;
         Modifier buttonModifier = androidx.compose.foundation.layout.c.c(RowItemModifiers.weighted(), 56.0F);
         PlayIcon playIcon = new PlayIcon(1);
         playIcon.playing = playing;
         VarHandle.storeStoreFence();
         // PlayIcon receives playing, so the icon follows the state computed above.
         UiKit.filledButton(toggle, buttonModifier, false, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(4783786, true, playIcon, comp), comp, 805306368);
      }

      comp.endGroup(false);
      // The second button (TrainerAction 5) appears when running or when triage is possible.
      if (!running && !(Boolean) canTri.getValue()) {
         comp.startReplaceGroup(-1253951387);
      } else {
         comp.startReplaceGroup(-1224904635);
         boolean secondaryChanged = comp.changedInstance(vm);
         Object onSecondary = comp.rememberedValue();
         if (secondaryChanged || onSecondary == empty) {
            TrainerAction secondaryAction = new TrainerAction(5);
            onSecondary = secondaryAction;
            secondaryAction.viewModel = vm;
            VarHandle.storeStoreFence();
            comp.updateRememberedValue(onSecondary);
         }

         UiKit.outlinedButton((Function0) onSecondary, androidx.compose.foundation.layout.c.c(RowItemModifiers.weighted(), 56.0F), false, null, null, null, null, null,
                 null, NowPlayingWidgets.actionContent, comp, 805306368, 508);
      }

      comp.endGroup(false);
      // The first call closes the controls row, the second the outer column opened at the start of
      // invoke.
      ComposeHelpers.closeLayout(comp, false, true, false, false);
      ComposeHelpers.closeLayout(comp, false, true, false, false);
      return unit;
   }
}
