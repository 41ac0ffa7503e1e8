/*
 * Draws the folder triage mode settings: a themed heading, then one selectable choice for each
 * TriageMode entry, each with a label and a rich-text description of what Keep, Like and Skip do
 * in that mode. The SyncViewModel is resolved from the current ViewModelStoreOwner and captured in
 * a remembered callback for each mode, so choosing an entry reaches the view model. Composer
 * groups are opened and closed in matching pairs. When a restart scope exists, the function
 * registers itself with the same arguments so it can run again on recomposition.
 */
package unnamed;

import java.lang.invoke.VarHandle;

// Settings section that lets the user pick how folder triage treats the files it visits.
public final class TriageScreen {

    public Screen host;

    public final void triageOptions(TriageModeState state, ActionCallback onAction,
                                    Composer composer, int changed) {
        composer.startRestartGroup(2138187847);
        // Skip the body when the state is unchanged and the composer allows skipping.
        if (((changed | (composer.changed(state) ? 4 : 2)) & 3) != 2 || !composer.getSkipping()) {
            composer.startReplaceGroup(1890788296);
            StoreOwner owner = ViewModelStoreOwnerLocal.current(composer);
            // Without an owner no view model can be resolved, so the body reports an illegal state
            // and returns early.
            if (owner == null) {
                Failures.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            ViewModelFactory factory = ViewModelFactories.create(owner, composer);
            composer.startReplaceGroup(1729797275);
            // Owners that supply default creation extras pass them on; any other owner gets the
            // empty extras.
            ModelExtras extras = owner instanceof DefaultFactoryOwner
                    ? ((DefaultFactoryOwner) owner).getDefaultExtras()
                    : EmptyModelExtras.INSTANCE;
            BaseViewModel model = ViewModelResolver.get(SyncViewModel.class, owner, factory, extras, composer);
            // These two ends close the replace groups opened around the owner lookup and the
            // factory-based resolution, innermost first, so the group stack stays balanced.
            composer.end(false);
            composer.end(false);
            SyncViewModel cache = (SyncViewModel) model;
            OneUiTextStyle style = ((OneUiTypography) composer.consume(TypographyLocal.KEY)).body;
            long accent = ((OneUiColors) composer.consume(ColorsLocal.KEY)).accent;

            Label.render(
                    "Folder triage mode",
                    androidx.compose.foundation.layout.b.k(EmptyModifier.INSTANCE, 16.0f, 0.0f, 16.0f, 4.0f, 2),
                    accent,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    style,
                    composer,
                    54,
                    0,
                    65528);

            EntryIterator entryIterator = new EntryIterator(TriageMode.entries);
            while (entryIterator.hasNext()) {
                TriageMode mode = (TriageMode) entryIterator.next();
                String label;
                switch (mode.ordinal()) {
                    case 0:
                        label = "Build playlists";
                        break;
                    case 1:
                        label = "Prune folder";
                        break;
                    default:
                        Failures.noWhenBranchMatched();
                        return;
                }
                AnnotatedTextBuilder builder = new AnnotatedTextBuilder();
                switch (mode.ordinal()) {
                    case 0:
                        TextBuilders.appendEmphasis(builder, "Keep");
                        builder.append(" and ");
                        TextBuilders.appendEmphasis(builder, "Like");
                        builder.append(" add the track to a triage playlist. ");
                        TextBuilders.appendEmphasis(builder, "Skip");
                        builder.append(" does nothing to the file. The safe default \u2014 nothing on disk changes.");
                        break;
                    case 1:
                        TextBuilders.appendEmphasis(builder, "Skip");
                        builder.append(" permanently deletes the file. ");
                        TextBuilders.appendEmphasis(builder, "Keep");
                        builder.append(" leaves it exactly where it is. ");
                        TextBuilders.appendEmphasis(builder, "Like");
                        builder.append(" still adds the track to the triage Liked playlist. Only takes effect while triaging a folder \u2014 triaging a playlist (.m3u) is unaffected.");
                        break;
                    default:
                        Failures.noWhenBranchMatched();
                        return;
                }
                AnnotatedString description = builder.build();
                // An entry is marked selected only when it is the mode held in the state.
                boolean isSelected = mode == state.selected;

                // The select callback is rebuilt only when the view model instance or this mode's
                // ordinal differs from the last composition, or when nothing has been remembered
                // yet; otherwise the stored callback is reused.
                boolean changedKey = composer.changedInstance(cache) | composer.changed(mode.ordinal());
                Object remembered = composer.rememberedValue();
                if (changedKey || remembered == RememberSentinel.EMPTY) {
                    ModeSelectCallback onSelected = new ModeSelectCallback(1);
                    remembered = onSelected;
                    onSelected.viewModel = cache;
                    onSelected.mode = mode;
                    // The fence orders the field writes before the callback is stored, so any
                    // reader of the remembered value sees its fields already set.
                    VarHandle.storeStoreFence();
                    composer.updateRememberedValue(remembered);
                }

                TriageChoice.show(label, description, isSelected, true, (ActionCallback) remembered, composer, 3072);
            }

        } else {
            composer.skipToGroupEnd();
        }

        // Let the runtime re-invoke this composable when its scope is invalidated.
        ScopeUpdateScope scopeUpdateScope = composer.endRestartGroup();
        // A null scope means nothing can trigger a restart, so no restart block is attached.
        if (scopeUpdateScope != null) {
            RecomposeLambda restart = new RecomposeLambda(2);
            restart.screen = this;
            restart.state = state;
            restart.callback = onAction;
            VarHandle.storeStoreFence();
            scopeUpdateScope.block = restart;
        }
    }
}
