/*
 * Builds one of eleven view models on request, choosing which by the kind byte fixed at
 * construction. Each case pulls its dependencies from the AppComponent (and, for kinds 8 and 9,
 * the ProviderState) and null-checks several of them with getClass. It then assigns them to a new
 * view model and wires the view model's state fields from flows through FlowOps, FlowUtils, Flows
 * and LaunchHelper, bound to the view model's own scope. Some cases also start jobs with
 * LaunchHelper.launch once the fields are set. A store-store fence precedes every return, so each
 * view model is published after its field writes.
 */
package unnamed;

import android.content.Context;

import app.calretor.data.local.AppDatabase;
import app.calretor.service.RunningService;

import java.lang.invoke.VarHandle;
import java.util.LinkedHashMap;

import javax.inject.Provider;

import kotlinx.coroutines.flow.Flow;

public final class ViewModelProvider implements Provider {
    /**
     * Source of every dependency, obtained through direct accessor calls or through get on its
     * provider fields.
     */
    public final AppComponent component;
    /**
     * Read only by kinds 8 and 9: kind 8 null-checks it and kind 9 reads its saved-state handle.
     */
    public final ProviderState state;
    /**
     * Selects the case in get. It is stored as a byte, so the constructor's int is truncated; for
     * example, 256 becomes 0 and selects case 0.
     */
    public final byte kind;

    /**
     * Only stores its arguments; no dependency is fetched until get is called.
     */
    public ViewModelProvider(AppComponent appComponent, ProviderState providerState, int i) {
        this.component = appComponent;
        this.state = providerState;
        this.kind = (byte) i;
    }

    /** Builds the view model selected by {@code kind}. */
    @Override
    public final Object get() {
        // Shared across cases: EmptyItems.INSTANCE serves as an initial or empty value, and
        // EAGERLY is the start policy for fields that are not started while subscribed.
        EmptyItems emptyItems = EmptyItems.INSTANCE;
        StartPolicy eagerly = StartPolicies.EAGERLY;
        // kind is read once into a local, and the switch covers 0 through 10.
        byte kind = this.kind;
        switch (kind) {
            case 0:
                {
                    // Kind 0 builds a SearchViewModel. Dependencies come both from direct
                    // component calls and from provider fields, and only the provider-fetched ones
                    // are null-checked below.
                    TrackDao homeViewModel = this.component.flowReducer();
                    PlaylistDao playlistDao = this.component.playlistDao();
                    PlaylistSelectionStore playlistSelection = (PlaylistSelectionStore) this.component.playlistSelection.get();
                    AppContainer appContainer = (AppContainer) this.component.appContainer.get();
                    SessionRecoverer tracker = this.component.sampleRecoveryTracker();
                    SettingsKeys settingsKeys = (SettingsKeys) this.component.settingsKeys.get();
                    // getClass throws NullPointerException if a provider returned null, so the
                    // build fails before any view model field is assigned.
                    playlistSelection.getClass();
                    appContainer.getClass();
                    settingsKeys.getClass();
                    SearchViewModel searchViewModel = new SearchViewModel();
                    searchViewModel.searchRepo = homeViewModel;
                    searchViewModel.trackRepository = playlistDao;
                    searchViewModel.bpmStats = playlistSelection;
                    searchViewModel.sessionSource = appContainer;
                    searchViewModel.database = tracker;
                    // The dispatcher starts as null; it is kept on the view model and is also the
                    // third source of the combine below.
                    MutableValueFlow dispatcher = searchViewModel.dispatcher = StateFlows.of(null);
                    TransformedFlow sourceFlow = FlowOps.transform(appContainer.itemsFlow,
                            new SearchSource(null, searchViewModel, (byte) 0));
                    // bpmStatsFlow takes sourceFlow as its input, so the two SearchSource
                    // transforms (built with 0 and 1) are chained rather than both reading
                    // itemsFlow.
                    TransformedFlow bpmStatsFlow = FlowOps.transform(sourceFlow,
                            new SearchSource(null, searchViewModel, (byte) 1));
                    SettingsRepository repository = settingsKeys.repository;
                    RepositoryFlow repositoryFlow = new RepositoryFlow((byte) 0);
                    repositoryFlow.flow = repository;
                    VarHandle.storeStoreFence();
                    // searchTextFlow is the settings repository wrapped by RepositoryFlow 0 and
                    // passed through FlowUtils.distinct; the fence above publishes the wrapper
                    // only after its flow field is set.
                    Resolver searchTextFlow = FlowUtils.distinct(repositoryFlow);
                    // loadRef names SearchViewModel.load. Its descriptor lists four value
                    // parameters plus a continuation, the same count as the sources array below.
                    FunctionRef loadRef = new FunctionRef(5, searchViewModel, SearchViewModel.class, "load",
                            "load(Ljava/util/Set;Ljava/util/List;Ljava/lang/String;Lapp/calretor/ui/viewmodels/TempoShifts;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                            0);
                    Resolver[] sources = {sourceFlow, bpmStatsFlow, dispatcher, searchTextFlow};
                    // The builder receives its sources and transform before the fence, so it is
                    // handed to stateIn with both fields set.
                    CombineBuilder combineBuilder = new CombineBuilder((byte) 15);
                    combineBuilder.sources = sources;
                    combineBuilder.transform = loadRef;
                    VarHandle.storeStoreFence();
                    // totalTracks starts from a default BpmDistributionUiState and uses
                    // whileSubscribed(2) rather than EAGERLY.
                    searchViewModel.totalTracks = LaunchHelper.stateIn(combineBuilder,
                            CollectionUtils.scopeOf(searchViewModel), StartPolicies.whileSubscribed(2),
                            new BpmDistributionUiState(null, 0, 0, 0, false, false, false, null, null, null, 4095));
                    VarHandle.storeStoreFence();
                    return searchViewModel;
                }
            case 1:
                {
                    // Kind 1 builds a BpmStatsViewModel. Its stats observe the run_session and
                    // session_bpm tables of the tracker's database through a DaoQuery built with
                    // 13, starting from EmptyItems.
                    SessionRecoverer tracker = this.component.sampleRecoveryTracker();
                    BpmStatsViewModel bpmStatsViewModel = new BpmStatsViewModel();
                    bpmStatsViewModel.dbMaintenance = tracker;
                    AppDatabase database = tracker.database;
                    String[] tables = {"run_session", "session_bpm"};
                    DaoQuery tableMapper = new DaoQuery(13);
                    VarHandle.storeStoreFence();
                    bpmStatsViewModel.stats = LaunchHelper.stateIn(
                            CollectionUtils.observeTables(database, tables, tableMapper),
                            CollectionUtils.scopeOf(bpmStatsViewModel), StartPolicies.whileSubscribed(2), emptyItems);
                    VarHandle.storeStoreFence();
                    return bpmStatsViewModel;
                }
            case 2:
                {
                    // Kind 2 builds a PagedLoadViewModel around one pageState flow, which scope
                    // exposes through asStateFlow and which four CountQuery chains read.
                    AppContainer appContainer = (AppContainer) this.component.appContainer.get();
                    TrackDao homeViewModel = this.component.flowReducer();
                    PlaylistDao playlistDao = this.component.playlistDao();
                    PlaylistSelectionStore playlistSelection = (PlaylistSelectionStore) this.component.playlistSelection.get();
                    appContainer.getClass();
                    playlistSelection.getClass();
                    PagedLoadViewModel pagedLoadViewModel = new PagedLoadViewModel();
                    pagedLoadViewModel.repo = appContainer;
                    pagedLoadViewModel.pageFetcher = homeViewModel;
                    pagedLoadViewModel.messageState = StateFlows.of(null);
                    // The same FALSE value seeds eventState here and later serves as mainScope's
                    // initial value.
                    Boolean bool = Boolean.FALSE;
                    pagedLoadViewModel.eventState = StateFlows.of(bool);
                    // pageState is created once and shared, so scope and every CountQuery below
                    // observe the same flow instance.
                    MutableValueFlow pageState = StateFlows.of(new FetchState(1023, false));
                    pagedLoadViewModel.pageState = pageState;
                    pagedLoadViewModel.scope = LaunchHelper.asStateFlow(pageState);
                    pagedLoadViewModel.errorHandler = new LoadGate();
                    // The inner assignment sets primaryTrigger first. secondaryTrigger is then a
                    // transform of that same flow, bound to the playlist DAO and the view model.
                    pagedLoadViewModel.secondaryTrigger = FlowOps.transform(
                            pagedLoadViewModel.primaryTrigger = FlowOps.transform(appContainer.itemsFlow,
                                    new SessionJob((byte) 1, null, playlistSelection)),
                            new CollectionSyncContinuation((byte) 0, null, playlistDao, pagedLoadViewModel));
                    DatabaseHolder status = appContainer.statusFlow;
                    CountQuery loadQuery = new CountQuery((byte) 1);
                    // Each CountQuery (built with 1 to 4) gets pageState as its source before a
                    // fence, so no query is published without its source.
                    loadQuery.source = pageState;
                    VarHandle.storeStoreFence();
                    Resolver loadFlow = FlowUtils.distinct(loadQuery);
                    BuiltFlow builtFlow = FlowFactory.build(new LoadStep(2, null));
                    LoadCombiner loadCombiner = new LoadCombiner(4, null);
                    // loadRequested combines status, the distinct load query and a built LoadStep
                    // flow, in that order, through LoadCombiner, and starts as null.
                    Resolver[] sources = {status, loadFlow, builtFlow};
                    Combiner combiner = new Combiner((byte) 15);
                    combiner.sources = sources;
                    combiner.transform = loadCombiner;
                    VarHandle.storeStoreFence();
                    pagedLoadViewModel.loadRequested = LaunchHelper.stateIn(combiner,
                            CollectionUtils.scopeOf(pagedLoadViewModel), StartPolicies.whileSubscribed(2), null);
                    CountQuery refreshQuery = new CountQuery((byte) 2);
                    refreshQuery.source = pageState;
                    VarHandle.storeStoreFence();
                    // autoRefreshEnabled and mainScope each pair status with their own distinct
                    // query, through FlowStep 1 and FlowStep 2; only mainScope has a non-null
                    // initial value, FALSE.
                    pagedLoadViewModel.autoRefreshEnabled = LaunchHelper.stateIn(
                            Flows.combine(status, FlowUtils.distinct(refreshQuery), new FlowStep(3, null, (byte) 1)),
                            CollectionUtils.scopeOf(pagedLoadViewModel), StartPolicies.whileSubscribed(2), null);
                    CountQuery mainQuery = new CountQuery((byte) 3);
                    mainQuery.source = pageState;
                    VarHandle.storeStoreFence();
                    pagedLoadViewModel.mainScope = LaunchHelper.stateIn(
                            Flows.combine(status, FlowUtils.distinct(mainQuery), new FlowStep(3, null, (byte) 2)),
                            CollectionUtils.scopeOf(pagedLoadViewModel), StartPolicies.whileSubscribed(2), bool);
                    CountQuery ioQuery = new CountQuery((byte) 4);
                    ioQuery.source = pageState;
                    VarHandle.storeStoreFence();
                    // ioScope applies distinctWith using a ValueFlow built with 5. It then runs
                    // each value through a SequenceFlow wrapping a PageAction bound to this view
                    // model.
                    DistinctFlow distinctFlow = FlowUtils.distinctWith(ioQuery, new ValueFlow((byte) 5));
                    PageAction pageAction = new PageAction((byte) 19, null, pagedLoadViewModel);
                    pagedLoadViewModel.ioScope = LaunchHelper.stateIn(
                            FlowOps.transform(distinctFlow, new SequenceFlow(pageAction, null, (byte) 0)),
                            CollectionUtils.scopeOf(pagedLoadViewModel), StartPolicies.whileSubscribed(2), null);
                    // The three PagedLoader jobs (0, 1 and 2) are launched only after every field
                    // above has been assigned.
                    LaunchHelper.launch(CollectionUtils.scopeOf(pagedLoadViewModel), null, new PagedLoader(pagedLoadViewModel, null, (byte) 0), 3);
                    LaunchHelper.launch(CollectionUtils.scopeOf(pagedLoadViewModel), null, new PagedLoader(pagedLoadViewModel, null, (byte) 1), 3);
                    LaunchHelper.launch(CollectionUtils.scopeOf(pagedLoadViewModel), null, new PagedLoader(pagedLoadViewModel, null, (byte) 2), 3);
                    VarHandle.storeStoreFence();
                    return pagedLoadViewModel;
                }
            case 3:
                {
                    // Kind 3 builds a LocalFoldersViewModel. The application context comes
                    // straight from the component and is not null-checked like the provider
                    // results.
                    AppComponent appComponent = this.component;
                    Context context = appComponent.app.context;
                    UriPermissionStore uriPermissionStore = (UriPermissionStore) appComponent.uriPermissionStore.get();
                    SettingsKeys settingsKeys = (SettingsKeys) this.component.settingsKeys.get();
                    FolderIndexer folderRepo = (FolderIndexer) this.component.folderRepo.get();
                    LocalSyncScanner localScanner = (LocalSyncScanner) this.component.localScanner.get();
                    TrackDao homeViewModel = this.component.flowReducer();
                    uriPermissionStore.getClass();
                    settingsKeys.getClass();
                    folderRepo.getClass();
                    localScanner.getClass();
                    LocalFoldersViewModel localFoldersViewModel = new LocalFoldersViewModel();
                    localFoldersViewModel.context = context;
                    localFoldersViewModel.folderRepository = uriPermissionStore;
                    localFoldersViewModel.permissionStore = settingsKeys;
                    localFoldersViewModel.folderMapper = folderRepo;
                    localFoldersViewModel.folderSource = localScanner;
                    localFoldersViewModel.folderDao = homeViewModel;
                    // folderReader wraps the same folder indexer that is stored in folderMapper.
                    localFoldersViewModel.folderReader = new g33(folderRepo);
                    // folders is the writable state, seeded with EmptyItems, true and empty
                    // fields, and uiState is derived from it through asStateFlow in the same
                    // expression.
                    localFoldersViewModel.uiState = LaunchHelper.asStateFlow(localFoldersViewModel.folders =
                            StateFlows.of(new FolderState(emptyItems, true, null, null, false, null, null)));
                    // scanJob is assigned the scanner's progress field directly, with no stateIn
                    // wrapper.
                    localFoldersViewModel.scanJob = localScanner.progress;
                    SettingsRepository repository = settingsKeys.repository;
                    RepositoryFlow repositoryFlow = new RepositoryFlow((byte) 4);
                    repositoryFlow.flow = repository;
                    VarHandle.storeStoreFence();
                    // syncJob reads the settings repository through RepositoryFlow 4 and starts
                    // eagerly with TRUE.
                    localFoldersViewModel.syncJob = LaunchHelper.stateIn(repositoryFlow,
                            CollectionUtils.scopeOf(localFoldersViewModel), eagerly, Boolean.TRUE);
                    // Two FolderEvents jobs (0 and 1) are launched in the view model's scope.
                    LaunchHelper.launch(CollectionUtils.scopeOf(localFoldersViewModel), null, new FolderEvents(localFoldersViewModel, null, (byte) 0), 3);
                    LaunchHelper.launch(CollectionUtils.scopeOf(localFoldersViewModel), null, new FolderEvents(localFoldersViewModel, null, (byte) 1), 3);
                    localFoldersViewModel.errorSink = emptyItems;
                    VarHandle.storeStoreFence();
                    return localFoldersViewModel;
                }
            case 4:
                {
                    // Kind 4 builds a RunViewModel from five provider results plus the
                    // SessionSource singleton, all of which are null-checked.
                    AppContainer appContainer = (AppContainer) this.component.appContainer.get();
                    PlaylistSelectionStore playlistSelection = (PlaylistSelectionStore) this.component.playlistSelection.get();
                    SettingsKeys settingsKeys = (SettingsKeys) this.component.settingsKeys.get();
                    BpmStatsStore bpmStatsStore = (BpmStatsStore) this.component.bpmStatsStore.get();
                    SourceProvider sourceRepo = (SourceProvider) this.component.sourceRepo.get();
                    int configValue = Config.value;
                    SessionSource sessionSource = SessionSource.INSTANCE;
                    appContainer.getClass();
                    playlistSelection.getClass();
                    settingsKeys.getClass();
                    bpmStatsStore.getClass();
                    sourceRepo.getClass();
                    sessionSource.getClass();
                    RunViewModel bpmStatsResult = new RunViewModel();
                    bpmStatsResult.appContainer = appContainer;
                    bpmStatsResult.playlistSelection = playlistSelection;
                    bpmStatsResult.bpmStatsStore = bpmStatsStore;
                    bpmStatsResult.sourceRepo = sourceRepo;
                    bpmStatsResult.sessionSource = sessionSource;
                    // combined pairs extraFlow with itemsFlow through PairStep 1 and starts
                    // eagerly with null.
                    DatabaseHolder extraFlow = appContainer.extraFlow;
                    DatabaseHolder itemsFlow = appContainer.itemsFlow;
                    bpmStatsResult.combined = LaunchHelper.stateIn(
                            Flows.combine(extraFlow, itemsFlow, new PairStep(3, null, (byte) 1)),
                            CollectionUtils.scopeOf(bpmStatsResult), eagerly, null);
                    // latest runs itemsFlow through a SessionJob bound to this view model and then
                    // through DbStep 0; the fence publishes the step only after its source is set.
                    TransformedFlow sessionFlow = FlowOps.transform(itemsFlow, new SessionJob((byte) 3, null, bpmStatsResult));
                    DbStep dbStep = new DbStep((byte) 0);
                    dbStep.source = sessionFlow;
                    VarHandle.storeStoreFence();
                    bpmStatsResult.latest = LaunchHelper.stateIn(dbStep, CollectionUtils.scopeOf(bpmStatsResult), eagerly, null);
                    VarHandle.storeStoreFence();
                    return bpmStatsResult;
                }
            case 5:
                {
                    // Kind 5 builds a PatternSelection from the selection store, the stats store,
                    // the container and the application context.
                    PlaylistSelectionStore playlistSelection = (PlaylistSelectionStore) this.component.playlistSelection.get();
                    BpmStatsStore bpmStatsStore = (BpmStatsStore) this.component.bpmStatsStore.get();
                    AppContainer appContainer = (AppContainer) this.component.appContainer.get();
                    playlistSelection.getClass();
                    bpmStatsStore.getClass();
                    appContainer.getClass();
                    PatternSelection patternSelection = new PatternSelection();
                    patternSelection.playlistSelection = playlistSelection;
                    patternSelection.bpmStatsStore = bpmStatsStore;
                    patternSelection.appContainer = appContainer;
                    patternSelection.appContext = this.component.app.context;
                    patternSelection.uiState = LaunchHelper.asStateFlow(patternSelection.state =
                            StateFlows.of(new PatternState(null, null, null, null, 239)));
                    // defaults reads the container's current defaults value once, at construction
                    // time.
                    patternSelection.defaults = appContainer.defaults.value;
                    // stats follows the store's primaryFlow and starts eagerly from SharedEmpty.
                    patternSelection.stats = LaunchHelper.stateIn(bpmStatsStore.primaryFlow,
                            CollectionUtils.scopeOf(patternSelection), eagerly, SharedEmpty.INSTANCE);
                    // A single PatternStep job is launched after the state and stats fields are
                    // set.
                    LaunchHelper.launch(CollectionUtils.scopeOf(patternSelection), null, new PatternStep((byte) 7, null, patternSelection), 3);
                    VarHandle.storeStoreFence();
                    return patternSelection;
                }
            case 6:
                {
                    // Kind 6 builds a BpmRangeController. Settings, stats, container, selection
                    // and pattern sync are null-checked, while the context and the track DAO are
                    // not.
                    AppComponent appComponent = this.component;
                    Context context = appComponent.app.context;
                    SettingsKeys settingsKeys = (SettingsKeys) appComponent.settingsKeys.get();
                    TrackDao homeViewModel = this.component.flowReducer();
                    BpmStatsStore bpmStatsStore = (BpmStatsStore) this.component.bpmStatsStore.get();
                    AppContainer appContainer = (AppContainer) this.component.appContainer.get();
                    PlaylistSelectionStore playlistSelection = (PlaylistSelectionStore) this.component.playlistSelection.get();
                    PatternSync patternSync = (PatternSync) this.component.patternSync.get();
                    settingsKeys.getClass();
                    bpmStatsStore.getClass();
                    appContainer.getClass();
                    playlistSelection.getClass();
                    patternSync.getClass();
                    BpmRangeController bpmRangeController = new BpmRangeController();
                    bpmRangeController.context = context;
                    bpmRangeController.bpmSettings = settingsKeys;
                    bpmRangeController.trackRepo = homeViewModel;
                    bpmRangeController.appState = appContainer;
                    bpmRangeController.sessionSource = playlistSelection;
                    bpmRangeController.bpmStats = bpmStatsStore;
                    // This field mirrors RunningService.state, a static flow shared across
                    // the app, not a settings value.
                    bpmRangeController.minBpmPref = LaunchHelper.stateIn(RunningService.Companion.getState(),
                            CollectionUtils.scopeOf(bpmRangeController), eagerly, new PlayerState());
                    // maxBpmPref is stored on the controller and also kept in a local, because it
                    // is the third source of the combiner further down.
                    DatabaseHolder maxBpmPref = bpmRangeController.maxBpmPref = LaunchHelper.stateIn(settingsKeys.repository,
                            CollectionUtils.scopeOf(bpmRangeController), eagerly, new SuggestionOptions());
                    Flow patterns = patternSync.patterns;
                    RepositoryFlow patternFlow = new RepositoryFlow((byte) 6);
                    patternFlow.flow = patterns;
                    VarHandle.storeStoreFence();
                    // tempoPref maps the pattern sync's patterns through RepositoryFlow 6,
                    // starting from EmptyItems while subscribed.
                    bpmRangeController.tempoPref = LaunchHelper.stateIn(patternFlow,
                            CollectionUtils.scopeOf(bpmRangeController), StartPolicies.whileSubscribed(2), emptyItems);
                    // bpmPref and stepPref are the writable seeds, and bpmState and tempoRange are
                    // derived from them through asStateFlow.
                    bpmRangeController.bpmState = LaunchHelper.asStateFlow(bpmRangeController.bpmPref = StateFlows.of(null));
                    bpmRangeController.tempoRange = LaunchHelper.asStateFlow(bpmRangeController.stepPref =
                            StateFlows.of(new TempoRange(null, false, null, 15)));
                    // Three StatusKey variants (0, 1, 2) read the same statusFlow; each is a
                    // separate chain, not a shared one.
                    DatabaseHolder weightStatus = appContainer.statusFlow;
                    StatusKey weightKey = new StatusKey((byte) 0);
                    weightKey.source = weightStatus;
                    VarHandle.storeStoreFence();
                    // weightPref reads statusFlow through StatusKey 0 with no distinct step,
                    // unlike the window and limit chains below.
                    bpmRangeController.weightPref = LaunchHelper.stateIn(weightKey,
                            CollectionUtils.scopeOf(bpmRangeController), eagerly, null);
                    DatabaseHolder windowStatus = appContainer.statusFlow;
                    StatusKey windowKey = new StatusKey((byte) 1);
                    windowKey.source = windowStatus;
                    VarHandle.storeStoreFence();
                    Resolver windowFlow = FlowUtils.distinct(windowKey);
                    SourceStep windowSource = new SourceStep((byte) 0);
                    windowSource.source = windowFlow;
                    windowSource.owner = bpmRangeController;
                    VarHandle.storeStoreFence();
                    // windowPref and limitPref each add a distinct step and then an owner-bound
                    // step (SourceStep 0 and SettingsRepository 1), and use whileSubscribed(2).
                    bpmRangeController.windowPref = LaunchHelper.stateIn(windowSource,
                            CollectionUtils.scopeOf(bpmRangeController), StartPolicies.whileSubscribed(2), null);
                    DatabaseHolder limitStatus = appContainer.statusFlow;
                    StatusKey limitKey = new StatusKey((byte) 2);
                    limitKey.source = limitStatus;
                    VarHandle.storeStoreFence();
                    Resolver limitFlow = FlowUtils.distinct(limitKey);
                    SettingsRepository limitSource = new SettingsRepository((byte) 1);
                    limitSource.source = limitFlow;
                    limitSource.owner = bpmRangeController;
                    VarHandle.storeStoreFence();
                    bpmRangeController.limitPref = LaunchHelper.stateIn(limitSource,
                            CollectionUtils.scopeOf(bpmRangeController), StartPolicies.whileSubscribed(2), null);
                    // sessionFlow is used twice: once through DbStep 1 for thresholdPref, and
                    // again as the combiner's second source.
                    TransformedFlow sessionFlow = FlowOps.transform(appContainer.itemsFlow,
                            new SessionJob((byte) 4, null, bpmRangeController));
                    DbStep dbStep = new DbStep((byte) 1);
                    dbStep.source = sessionFlow;
                    VarHandle.storeStoreFence();
                    Scope scope = CollectionUtils.scopeOf(bpmRangeController);
                    // enabled (TRUE) is the initial value of thresholdPref, cutoffPref, scorePref
                    // and countPref.
                    Boolean enabled = Boolean.TRUE;
                    bpmRangeController.thresholdPref = LaunchHelper.stateIn(dbStep, scope, eagerly, enabled);
                    DatabaseHolder itemsFlow = appContainer.itemsFlow;
                    ControllerLambda controllerLambda = new ControllerLambda(bpmRangeController, null);
                    // sourcePref combines itemsFlow, sessionFlow and maxBpmPref, in that order,
                    // through ControllerLambda, starting from a new BpmDistributionDefaults.
                    Resolver[] sources = {itemsFlow, sessionFlow, maxBpmPref};
                    Combiner combiner = new Combiner((byte) 15);
                    combiner.sources = sources;
                    combiner.transform = controllerLambda;
                    VarHandle.storeStoreFence();
                    bpmRangeController.sourcePref = LaunchHelper.stateIn(combiner,
                            CollectionUtils.scopeOf(bpmRangeController), StartPolicies.whileSubscribed(2),
                            new BpmDistributionDefaults());
                    // durationPref follows itemsFlow directly and starts from the container's
                    // current defaults value.
                    bpmRangeController.durationPref = LaunchHelper.stateIn(appContainer.itemsFlow,
                            CollectionUtils.scopeOf(bpmRangeController), eagerly, appContainer.defaults.value);
                    DatabaseHolder cutoffItems = appContainer.itemsFlow;
                    SourceStep cutoffSource = new SourceStep((byte) 1);
                    cutoffSource.source = cutoffItems;
                    cutoffSource.owner = bpmRangeController;
                    VarHandle.storeStoreFence();
                    // cutoffPref, scorePref and countPref each bind itemsFlow to the controller,
                    // through SourceStep 1, ChannelStep 1 and ChannelStep 0 respectively.
                    bpmRangeController.cutoffPref = LaunchHelper.stateIn(cutoffSource,
                            CollectionUtils.scopeOf(bpmRangeController), eagerly, enabled);
                    DatabaseHolder scoreItems = appContainer.itemsFlow;
                    ChannelStep scoreStep = new ChannelStep((byte) 1);
                    scoreStep.source = scoreItems;
                    scoreStep.owner = bpmRangeController;
                    VarHandle.storeStoreFence();
                    bpmRangeController.scorePref = LaunchHelper.stateIn(scoreStep,
                            CollectionUtils.scopeOf(bpmRangeController), eagerly, enabled);
                    DatabaseHolder countItems = appContainer.itemsFlow;
                    ChannelStep countStep = new ChannelStep((byte) 0);
                    countStep.source = countItems;
                    countStep.owner = bpmRangeController;
                    VarHandle.storeStoreFence();
                    bpmRangeController.countPref = LaunchHelper.stateIn(countStep,
                            CollectionUtils.scopeOf(bpmRangeController), eagerly, enabled);
                    // flagPref is the store's primaryFlow itself, with no stateIn wrapper.
                    bpmRangeController.flagPref = bpmStatsStore.primaryFlow;
                    VarHandle.storeStoreFence();
                    return bpmRangeController;
                }
            case 7:
                {
                    // Kind 7 builds a SettingsFlowHolder holding the tracker, the settings keys
                    // and a state seeded with a default SessionDetailState; uiState is derived
                    // from that state, and no job is launched.
                    SessionRecoverer tracker = this.component.sampleRecoveryTracker();
                    SettingsKeys settingsKeys = (SettingsKeys) this.component.settingsKeys.get();
                    settingsKeys.getClass();
                    SettingsFlowHolder settingsFlowHolder = new SettingsFlowHolder();
                    settingsFlowHolder.tracker = tracker;
                    settingsFlowHolder.settingsKeys = settingsKeys;
                    settingsFlowHolder.uiState = LaunchHelper.asStateFlow(settingsFlowHolder.state =
                            StateFlows.of(new SessionDetailState(null, null, null, 0, false, 63)));
                    VarHandle.storeStoreFence();
                    return settingsFlowHolder;
                }
            case 8:
                {
                    // Kind 8 builds a SyncViewModel. It null-checks the ProviderState without
                    // reading it, and builds its source map from one SourceKind whose type is
                    // LOCAL_FILE.
                    SettingsKeys settingsKeys = (SettingsKeys) this.component.settingsKeys.get();
                    AppContainer appContainer = (AppContainer) this.component.appContainer.get();
                    this.state.getClass();
                    SourceKind sourceKind = new SourceKind();
                    sourceKind.type = RequestKey.LOCAL_FILE;
                    // The fence publishes sourceKind only after its type is set, before it goes
                    // into the SourceMap.
                    VarHandle.storeStoreFence();
                    int configValue = Config.value;
                    SourceMap sourceMap = new SourceMap(sourceKind);
                    LibrarySync updateSync = (LibrarySync) this.component.libSync.get();
                    BpmStatsStore bpmStatsStore = (BpmStatsStore) this.component.bpmStatsStore.get();
                    TrackDao homeViewModel = this.component.flowReducer();
                    SessionRecoverer tracker = this.component.sampleRecoveryTracker();
                    settingsKeys.getClass();
                    appContainer.getClass();
                    DatabaseHolder itemsFlow = appContainer.itemsFlow;
                    updateSync.getClass();
                    bpmStatsStore.getClass();
                    DatabaseHolder secondaryFlow = bpmStatsStore.secondaryFlow;
                    DatabaseHolder primaryFlow = bpmStatsStore.primaryFlow;
                    SyncViewModel syncViewModel = new SyncViewModel();
                    syncViewModel.settingsKeys = settingsKeys;
                    syncViewModel.appContainer = appContainer;
                    syncViewModel.updateSync = updateSync;
                    syncViewModel.bpmStatsStore = bpmStatsStore;
                    syncViewModel.homeViewModel = homeViewModel;
                    syncViewModel.tracker = tracker;
                    syncViewModel.settings = LaunchHelper.stateIn(settingsKeys.repository,
                            CollectionUtils.scopeOf(syncViewModel), eagerly, null);
                    Flow sessionState = RunningService.Companion.getState();
                    StatusKey runningKey = new StatusKey((byte) 3);
                    runningKey.source = sessionState;
                    VarHandle.storeStoreFence();
                    // running maps the service state through StatusKey 3. Its initial value is
                    // computed now from the current state: true whenever the mode is anything but
                    // Idle.
                    syncViewModel.running = LaunchHelper.stateIn(runningKey, CollectionUtils.scopeOf(syncViewModel),
                            StartPolicies.whileSubscribed(2),
                            RunningService.Companion.getState().getValue().mode != PlayerMode.Idle);
                    // ready binds itemsFlow to this view model through SourceStep 4 and starts
                    // eagerly with TRUE.
                    SourceStep readySource = new SourceStep((byte) 4);
                    readySource.source = itemsFlow;
                    readySource.owner = syncViewModel;
                    VarHandle.storeStoreFence();
                    syncViewModel.ready = LaunchHelper.stateIn(readySource, CollectionUtils.scopeOf(syncViewModel),
                            eagerly, Boolean.TRUE);
                    syncViewModel.counts = appContainer.countFlow;
                    syncViewModel.primary = primaryFlow;
                    syncViewModel.secondary = secondaryFlow;
                    syncViewModel.messageState = LaunchHelper.asStateFlow(syncViewModel.message = StateFlows.of(null));
                    // page starts at 0 and is the fourth source of the content combine, after
                    // itemsFlow, primaryFlow and secondaryFlow.
                    MutableValueFlow page = syncViewModel.page = StateFlows.of(0);
                    IdleStep idleStep = new IdleStep(5, null);
                    Resolver[] sources = {itemsFlow, primaryFlow, secondaryFlow, page};
                    CombineBuilder combineBuilder = new CombineBuilder((byte) 15);
                    combineBuilder.sources = sources;
                    combineBuilder.transform = idleStep;
                    VarHandle.storeStoreFence();
                    // content runs the combine through a SequenceFlow wrapping a SyncContinuation
                    // bound to this view model, and starts as null under whileSubscribed(2).
                    SyncContinuation syncContinuation = new SyncContinuation((byte) 12, null, syncViewModel);
                    int mode = FlowOps.mode;
                    syncViewModel.content = LaunchHelper.stateIn(
                            FlowOps.transform(combineBuilder, new SequenceFlow(syncContinuation, null, (byte) 0)),
                            CollectionUtils.scopeOf(syncViewModel), StartPolicies.whileSubscribed(2), null);
                    // The map's initial capacity is MapSizing.capacity of
                    // SizeUtils.sizeOrDefault(sourceMap, 10), raised to at least 16; a computed 4
                    // becomes 16, while a computed 20 stays 20.
                    int capacity = MapSizing.capacity(SizeUtils.sizeOrDefault(sourceMap, 10));
                    int initialCapacity = capacity < 16 ? 16 : capacity;
                    LinkedHashMap map = new LinkedHashMap<>(initialCapacity);
                    Cursor cursor = sourceMap.iterate();
                    // Drains the cursor until its finished flag is set, keying each SourceKind by
                    // its type. A later kind with the same type replaces the stored value but
                    // keeps the first insertion position in the LinkedHashMap.
                    while (true) {
                        IteratorState iteratorState = (IteratorState) cursor;
                        if (iteratorState.finished) {
                            break;
                        }
                        Object next = iteratorState.next();
                        map.put(((SourceKind) next).type, next);
                    }
                    syncViewModel.sourcesByType = map;
                    // dialog is seeded with Counts(false, null, null, null, false) and exposed as
                    // dialogState.
                    syncViewModel.dialogState = LaunchHelper.asStateFlow(syncViewModel.dialog =
                            StateFlows.of(new Counts(false, null, null, null, false)));
                    VarHandle.storeStoreFence();
                    return syncViewModel;
                }
            case 9:
                {
                    // Kind 9 builds a PatternDetail for one pattern id read from the
                    // ProviderState's saved-state handle.
                    StateHandle handle = this.state.handle;
                    PatternSync patternSync = (PatternSync) this.component.patternSync.get();
                    handle.getClass();
                    patternSync.getClass();
                    PatternDetail patternDetail = new PatternDetail();
                    patternDetail.patternSync = patternSync;
                    Long patternId = (Long) handle.get("patternId");
                    // A missing patternId yields 0, so the view model is still built; an absent
                    // key gives 0L, and a stored 42L gives 42.
                    patternDetail.patternId = patternId != null ? patternId.longValue() : 0L;
                    patternDetail.uiState = LaunchHelper.asStateFlow(patternDetail.state = StateFlows.of(null));
                    // PatternLoader 16 is launched after both patternId and state have been set.
                    LaunchHelper.launch(CollectionUtils.scopeOf(patternDetail), null, new PatternLoader((byte) 16, null, patternDetail), 3);
                    VarHandle.storeStoreFence();
                    return patternDetail;
                }
            case 10:
                {
                    // Kind 10 builds a PatternList whose patterns follow the sync's pattern flow,
                    // with null as the initial value under whileSubscribed(2).
                    PatternSync patternSync = (PatternSync) this.component.patternSync.get();
                    patternSync.getClass();
                    PatternList patternList = new PatternList();
                    patternList.patternSync = patternSync;
                    patternList.patterns = LaunchHelper.stateIn(patternSync.patterns,
                            CollectionUtils.scopeOf(patternList), StartPolicies.whileSubscribed(2), null);
                    VarHandle.storeStoreFence();
                    return patternList;
                }
            default:
                // Any kind outside 0 to 10 fails here with the kind value attached; for example, a
                // provider built with 11 throws AssertionError(11).
                throw new AssertionError(kind);
        }
    }
}
