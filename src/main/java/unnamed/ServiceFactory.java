/*
 * Builds the objects an app container hands out, choosing one by an integer index. With mode 0,
 * get() calls create(), which builds the Room-backed AppDatabase, the data-store stores, the
 * service registry, the sync classes, the sensor wrapper and the notification setup. With any
 * other mode, get() builds one of eight view model types. Each case reads its dependencies from
 * the AppContainer, mostly through providers, so building one binding can first build others, such
 * as the registry from index 3 of create(). Fields are filled and then published behind a
 * VarHandle.storeStoreFence. Throwables from create() leave unchanged through sneakyThrow.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.hardware.SensorManager;

import app.calretor.data.local.AppDatabase;
import app.calretor.service.RunningService;

import java.lang.invoke.VarHandle;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Creates the bindings of the app container by index: singletons when {@code mode} is 0,
 * view models otherwise.
 */
public final class ServiceFactory implements n82 {
    /**
     * Dispatch flag read by get(): 0 routes to create(), and any other value routes to the view
     * model switch. Each constructor sets it once.
     */
    public final int mode;
    /**
     * Source of every dependency. Its providers and repository methods are called afresh for each
     * build.
     */
    public final AppContainer container;
    /**
     * Case selector. In mode 0 the valid range is 0 to 20; in other modes it is 0 to 7. Anything
     * else ends in AssertionError.
     */
    public final int index;

    /**
     * Puts the factory in view model mode. The viewModelContainer argument is not stored, so every
     * view model dependency is read from container instead.
     */
    public ServiceFactory(AppContainer container, ViewModelContainer viewModelContainer, int index) {
        mode = 1;
        this.container = container;
        this.index = index;
    }

    /**
     * Builds a new object for index on each call. Several database consistency checks report
     * through lc1, p82 or kl1 and then return null instead of throwing. Everything thrown inside,
     * including checked exceptions from reflection, is caught at the end and rethrown as the same
     * object.
     */
    private final Object create() {
        try {
            // Values shared across cases. initialState seeds registry.status and
            // localTrackSync.libraryState. initialStatus seeds the sync manager state and the
            // coordinator status and progress. started (uo2.a) is the start argument given to
            // every l31.Q call in create().
            rs2 initialState = rs2.a;
            yx2 initialStatus = yx2.a;
            sg2 started = uo2.a;
            int index = this.index;
            boolean walDisabled = false;
            // Lower bound for the initial capacity of the keyed LinkedHashMaps built in cases 3
            // and 15.
            int minCapacity = 16;
            // Written only by the second helper-chain walk near the end of case 0. It stays null
            // when that walk finds no th.
            tw2 foundWrapper = null;
            switch (index) {
                case 0:
                    {
                        // This Context serves the ActivityManager lookup, the open helper and the
                        // database file named calretor.db.
                        Context context = this.container.contextModule.a;
                        // The database is built only when this check on "calretor.db" is false.
                        // Otherwise control drops to the name error at the end of this case.
                        if (!bv2.D("calretor.db")) {
                            // Database callbacks. The list goes into whichever connection manager
                            // is built. On the path without an open delegate it also receives the
                            // ld2 holder before ru1 is thrown.
                            ArrayList callbacks = new ArrayList<>();
                            // Converters provided from the builder side. After migrations, each
                            // requested converter class must match one of these, and each one here
                            // must be requested. While the list is empty, any requested class
                            // leads to the missing-converter report.
                            ArrayList typeConverters = new ArrayList<>();
                            md2 journalMode = md2.TRUNCATE;
                            // Migration holder with a LinkedHashMap in field a. configuration.d
                            // points at this same object.
                            ft migrationContainer = new ft();
                            migrationContainer.a = new LinkedHashMap<>();
                            // storeStoreFence keeps earlier field writes from being reordered past
                            // later stores, so an object's fields are written before a reference
                            // to it is stored elsewhere. The same fence follows object setup
                            // throughout the file.
                            VarHandle.storeStoreFence();
                            Set migrationsNotRequiredFrom = new LinkedHashSet<>();
                            LinkedHashSet migrationVersions = new LinkedHashSet<>();
                            ArrayList autoMigrationSpecs = new ArrayList<>();
                            // ta2.a turns AppDatabase.class into the mt handle used for the spec
                            // and converter checks. s50.t later turns it into a java.lang.Class
                            // for reflection.
                            mt databaseClass = ta2.a(AppDatabase.class);
                            // Query executor jd.d. It later becomes database.c and is also wrapped
                            // by the s53 transaction executor.
                            id queryExecutor = jd.d;
                            // Rejects any version present in both migrationVersions and
                            // migrationsNotRequiredFrom. lc1.k reports it with n61.f combining the
                            // version and the message, and create() returns null.
                            if (!migrationVersions.isEmpty()) {
                                Iterator iterator = migrationVersions.iterator();
                                while (iterator.hasNext()) {
                                    int version = ((Number) iterator.next()).intValue();
                                    if (migrationsNotRequiredFrom.contains(version)) {
                                        lc1.k(n61.f(version,
                                                "Inconsistency detected. A Migration was supplied to addMigration() that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(). Start version is: "));
                                        return null;
                                    }
                                }
                            }
                            md2 defaultJournalMode = md2.TRUNCATE;
                            // getSystemService("activity") may return null or another type. The
                            // instanceof test leaves activityManager null in both cases, because
                            // instanceof is false for null.
                            Object systemService = context.getSystemService("activity");
                            ActivityManager activityManager;
                            if (systemService instanceof ActivityManager) {
                                activityManager = (ActivityManager) systemService;
                            } else {
                                activityManager = null;
                            }
                            // Write-ahead logging is chosen only when an ActivityManager exists
                            // and isLowRamDevice() is false. A missing manager or a low-RAM device
                            // gives TRUNCATE.
                            md2 resolvedJournalMode = activityManager != null && !activityManager.isLowRamDevice()
                                    ? md2.WRITE_AHEAD_LOGGING
                                    : md2.TRUNCATE;
                            // Configuration later held by the connection manager in field a. d
                            // holds the migration container, e the resolved journal mode, and f
                            // the not-required set. The flags a, b and c are fixed here to false,
                            // true and true.
                            n50 configuration = new n50();
                            configuration.d = migrationContainer;
                            configuration.e = resolvedJournalMode;
                            configuration.a = false;
                            configuration.b = true;
                            configuration.f = migrationsNotRequiredFrom;
                            configuration.c = true;
                            VarHandle.storeStoreFence();
                            // The reflection below needs a real Class, taken from the mt handle,
                            // to read its package, canonical name and class loader.
                            Class databaseJavaClass = s50.t(databaseClass);
                            Package databasePackage = databaseJavaClass.getPackage();
                            String packageName;
                            // A null package, or a package with a null name, falls back to the
                            // empty string. The implementation class is then looked up by implName
                            // alone, with no package prefix.
                            if (databasePackage == null || (packageName = databasePackage.getName()) == null) {
                                packageName = "";
                            }
                            String canonicalName = databaseJavaClass.getCanonicalName();
                            // getClass() acts as a null check here. getCanonicalName() returns
                            // null for local and anonymous classes, and that case fails with
                            // NullPointerException before any string work.
                            canonicalName.getClass();
                            // The implementation class name is derived from the canonical name
                            // with the package stripped and any remaining dots turned into
                            // underscores. For example, app.calretor.data.local.AppDatabase gives
                            // "AppDatabase", so implName is "AppDatabase_Impl". A nested
                            // Outer.Inner in that package would give "Outer_Inner".
                            String simpleName = (packageName.length() != 0
                                    ? canonicalName.substring(packageName.length() + 1)
                                    : canonicalName).replace('.', '_');
                            simpleName.getClass();
                            String implName = simpleName.concat("_Impl");
                            Object instance;
                            try {
                                // Loads and initializes the implementation class through the
                                // database class's own loader. For AppDatabase this is
                                // app.calretor.data.local.AppDatabase_Impl.
                                Class<?> implClass = Class.forName(
                                        packageName.length() == 0 ? implName : packageName + "." + implName, true,
                                        databaseJavaClass.getClassLoader());
                                implClass.getClass();
                                // A null varargs array means no parameter types and no arguments,
                                // so this selects and calls the no-argument constructor.
                                // NoSuchMethodException and InvocationTargetException are not
                                // caught here and reach the outer catch, which rethrows them
                                // unchanged.
                                instance = implClass.getDeclaredConstructor(null).newInstance(null);
                            } catch (ClassNotFoundException e) {
                                String message = "Cannot find implementation for " + databaseJavaClass.getCanonicalName()
                                        + ". " + implName
                                        + " does not exist. Is Room annotation processor correctly configured?";
                                throw new RuntimeException(message, e);
                            } catch (IllegalAccessException e) {
                                String message = "Cannot access the constructor " + databaseJavaClass.getCanonicalName();
                                throw new RuntimeException(message, e);
                            } catch (InstantiationException e) {
                                String message = "Failed to create an instance of " + databaseJavaClass.getCanonicalName();
                                throw new RuntimeException(message, e);
                            }
                            // The cast fails with ClassCastException if the loaded class is not an
                            // AppDatabase, and the outer catch passes that on too.
                            AppDatabase database = (AppDatabase) instance;
                            database.getClass();
                            database.j = true;
                            dg0 openDelegate;
                            try {
                                // database.c() supplies the open delegate. An ru1 thrown by it is
                                // caught and turned into null, which selects the path after the
                                // big if block.
                                openDelegate = database.c();
                                openDelegate.getClass();
                            } catch (ru1 notImplemented) {
                                openDelegate = null;
                            }
                            // Main path: wires helper, driver, auto-migration specs, migrations,
                            // converters and executors, then returns the database.
                            if (openDelegate != null) {
                                Class<pd2> transactionClass = pd2.class;
                                // Function reference to pd2.compatTransactionCoroutineExecute,
                                // described by name and JVM signature. The driver keeps it in
                                // field l.
                                nd2 transactionWrapper = new nd2(2, 1, transactionClass, database,
                                        "compatTransactionCoroutineExecute",
                                        "compatTransactionCoroutineExecute(Landroidx/room/RoomDatabase;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;");
                                // Gathers configuration, delegate and callbacks. Fields e (open
                                // helper) and d (driver) are filled below, and the manager is
                                // installed in database.e only after both are set.
                                n60 connectionManager = new n60();
                                connectionManager.a = configuration;
                                connectionManager.b = openDelegate;
                                connectionManager.c = callbacks;
                                // The delegate's field a becomes the version handed to the wb open
                                // callback together with the manager.
                                int version = openDelegate.a;
                                wb openCallback = new wb(connectionManager, version);
                                // Open helper for calretor.db with wb as its callback in l. Its m
                                // field is filled after helperFactory, which points back at it, so
                                // the helper must exist before the factory is built.
                                jq0 openHelper = new jq0();
                                openHelper.j = context;
                                openHelper.k = "calretor.db";
                                openHelper.l = openCallback;
                                eq0 helperFactory = new eq0(0);
                                helperFactory.k = openHelper;
                                VarHandle.storeStoreFence();
                                // Closes the loop: openHelper.m is an ey2 over helperFactory, and
                                // helperFactory.k is openHelper.
                                openHelper.m = new ey2(helperFactory);
                                VarHandle.storeStoreFence();
                                connectionManager.e = openHelper;
                                // driverSource wraps the same openHelper, so connectionManager.e
                                // and the driver share one helper instance.
                                ew2 driverSource = new ew2(1);
                                driverSource.k = openHelper;
                                VarHandle.storeStoreFence();
                                // The driver names the same file and keeps the transaction
                                // reference. Its m is wired back through eq0(3) and ey2 the same
                                // way as the helper.
                                l02 driver = new l02();
                                driver.j = driverSource;
                                driver.k = "calretor.db";
                                driver.l = transactionWrapper;
                                eq0 driverFactory = new eq0(3);
                                driverFactory.k = driver;
                                VarHandle.storeStoreFence();
                                driver.m = new ey2(driverFactory);
                                VarHandle.storeStoreFence();
                                connectionManager.d = driver;
                                // Passes true exactly when configuration.e is WRITE_AHEAD_LOGGING.
                                // Otherwise the false walDisabled value is passed.
                                openHelper.setWriteAheadLoggingEnabled(
                                        (md2) configuration.e == md2.WRITE_AHEAD_LOGGING ? true : walDisabled);
                                VarHandle.storeStoreFence();
                                // The connection manager must be installed here. The executor and
                                // helper-walk steps read it back from database.e and stop with
                                // l11.Y if it is null.
                                database.e = connectionManager;
                                database.f = database.b();
                                // Maps each auto-migration spec class required by database.e() to
                                // the provided spec object. The finished map is passed to
                                // database.a.
                                LinkedHashMap specsByClass = new LinkedHashMap<>();
                                Set requiredSpecs = database.e();
                                int specCount = autoMigrationSpecs.size();
                                // usedSpecs[i] records whether provided spec i matched some
                                // required class. The unexpected-spec pass after this loop reads
                                // it.
                                boolean[] usedSpecs = new boolean[specCount];
                                for (mt specClass : (Set<mt>) requiredSpecs) {
                                    int specIndex = autoMigrationSpecs.size() - 1;
                                    // On a match, the labeled block is left with specIndex at the
                                    // match; if the list runs out, control falls to specIndex =
                                    // -1. The search counts down, so with three provided specs it
                                    // tests 2, 1 and then 0, and the highest accepted index wins.
                                    specSearch: {
                                        if (specIndex >= 0) {
                                            while (true) {
                                                int nextIndex = specIndex - 1;
                                                // Stops at the first index, counting down, whose
                                                // provided object specClass.d accepts, and marks
                                                // that index used.
                                                if (specClass.d(autoMigrationSpecs.get(specIndex))) {
                                                    usedSpecs[specIndex] = true;
                                                    break specSearch;
                                                }
                                                if (nextIndex < 0) {
                                                    break;
                                                }
                                                specIndex = nextIndex;
                                            }
                                        }
                                        specIndex = -1;
                                    }
                                    if (specIndex >= 0) {
                                        specsByClass.put(specClass, autoMigrationSpecs.get(specIndex));
                                        continue;
                                    }
                                    // A required spec class with no match: p82.i reports it by
                                    // specClass.b() and create() returns null.
                                    p82.i("A required auto migration spec (", specClass.b(),
                                            ") is missing in the database configuration.");
                                    return null;
                                }
                                // Second pass over the provided specs. An index at or beyond
                                // specCount, or one not marked used, reports an unexpected spec
                                // and returns null. With no provided specs, specIndex starts at -1
                                // and the pass is skipped.
                                int specIndex = autoMigrationSpecs.size() - 1;
                                if (specIndex >= 0) {
                                    while (true) {
                                        int nextIndex = specIndex - 1;
                                        if (specIndex >= specCount || !usedSpecs[specIndex]) {
                                            lc1.f("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
                                            return null;
                                        }
                                        if (nextIndex < 0) {
                                            break;
                                        }
                                        specIndex = nextIndex;
                                    }
                                }
                                // database.a turns the spec map into migrations. Only an empty
                                // result continues to the converter checks.
                                Iterator migrations = database.a(specsByClass).iterator();
                                if (!migrations.hasNext()) {
                                    // database.f() maps each key class to the list of converter
                                    // classes it needs. Each needed class is matched against
                                    // typeConverters with the same count-down search.
                                    LinkedHashMap requiredConverters = database.f();
                                    boolean[] usedConverters = new boolean[typeConverters.size()];
                                    for (Map.Entry entry : (Set<Map.Entry>) requiredConverters.entrySet()) {
                                        mt daoClass = (mt) entry.getKey();
                                        for (mt converterClass : (List<mt>) entry.getValue()) {
                                            int converterIndex = typeConverters.size() - 1;
                                            converterSearch: {
                                                if (converterIndex >= 0) {
                                                    while (true) {
                                                        int nextIndex = converterIndex - 1;
                                                        // The highest index accepted by converterClass.d
                                                        // wins. That converter is marked used and
                                                        // registered.
                                                        if (converterClass.d(typeConverters.get(converterIndex))) {
                                                            usedConverters[converterIndex] = true;
                                                            break converterSearch;
                                                        }
                                                        if (nextIndex < 0) {
                                                            break;
                                                        }
                                                        converterIndex = nextIndex;
                                                    }
                                                }
                                                converterIndex = -1;
                                            }
                                            if (converterIndex >= 0) {
                                                Object converter = typeConverters.get(converterIndex);
                                                converterClass.getClass();
                                                converter.getClass();
                                                // The matched converter object is stored in
                                                // database.i under its class, after getClass() null
                                                // checks on both key and value.
                                                database.i.put(converterClass, converter);
                                                continue;
                                            }
                                            // A needed converter class with no match: kl1.h names
                                            // both the converter class and its key class, and
                                            // create() returns null.
                                            kl1.h("A required type converter (", converterClass.b(), ") for ",
                                                    daoClass.b(), " is missing in the database configuration.");
                                            return null;
                                        }
                                    }
                                    int converterIndex = typeConverters.size() - 1;
                                    if (converterIndex >= 0) {
                                        while (true) {
                                            int nextIndex = converterIndex - 1;
                                            // A provided converter that no class asked for throws
                                            // IllegalArgumentException naming it, unlike the other
                                            // checks, which return null.
                                            if (!usedConverters[converterIndex]) {
                                                String message = "Unexpected type converter "
                                                        + typeConverters.get(converterIndex)
                                                        + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.";
                                                throw new IllegalArgumentException(message);
                                            }
                                            if (nextIndex < 0) {
                                                break;
                                            }
                                            converterIndex = nextIndex;
                                        }
                                    }
                                    // jd.d serves queries directly. The s53 instance wraps the
                                    // same executor with its own ArrayDeque and lock object, and
                                    // it becomes the transaction executor in database.d.
                                    database.c = queryExecutor;
                                    s53 transactionExecutor = new s53();
                                    transactionExecutor.j = queryExecutor;
                                    transactionExecutor.k = new ArrayDeque<>();
                                    transactionExecutor.m = new Object();
                                    VarHandle.storeStoreFence();
                                    database.d = transactionExecutor;
                                    // Reads the executor back from the database field. l11.Y
                                    // receives the field name, and if it returns, throw null
                                    // raises NullPointerException.
                                    Executor internalQueryExecutor = database.c;
                                    if (internalQueryExecutor == null) {
                                        l11.Y("internalQueryExecutor");
                                        throw null;
                                    }
                                    // database.a is a scope from k11.b over pi.b0 of the query
                                    // executor's k11.n form and kn2.a(). Its j is then combined in
                                    // database.b with the transaction executor's k11.n form.
                                    f20 coroutineContext = (database.a = k11
                                            .b(pi.b0(k11.n(internalQueryExecutor), kn2.a()))).j;
                                    s53 internalTransactionExecutor = database.d;
                                    if (internalTransactionExecutor == null) {
                                        l11.Y("internalTransactionExecutor");
                                        throw null;
                                    }
                                    database.b = coroutineContext.n(k11.n(internalTransactionExecutor));
                                    n60 manager = database.e;
                                    if (manager == null) {
                                        l11.Y("connectionManager");
                                        throw null;
                                    }
                                    // Walks the helper chain from connectionManager.e. Each z90
                                    // step moves to its b(). The walk ends at the first p52, or at
                                    // null or any other type.
                                    tw2 helper = (tw2) manager.e;
                                    helperSearch: {
                                        if (helper != null) {
                                            while (true) {
                                                if (helper instanceof p52) {
                                                    break helperSearch;
                                                }
                                                if (!(helper instanceof z90)) {
                                                    break;
                                                }
                                                helper = ((z90) helper).b();
                                            }
                                        }
                                        // Reached when the chain ends without a p52, so
                                        // prePackagedHelper is null.
                                        helper = null;
                                    }
                                    p52 prePackagedHelper = (p52) helper;
                                    n60 managerAgain = database.e;
                                    if (managerAgain == null) {
                                        l11.Y("connectionManager");
                                        throw null;
                                    }
                                    // Same walk looking for a th. A match goes to foundWrapper;
                                    // otherwise foundWrapper keeps its initial null.
                                    tw2 wrappedHelper = (tw2) managerAgain.e;
                                    if (wrappedHelper != null) {
                                        while (true) {
                                            if (wrappedHelper instanceof th) {
                                                foundWrapper = wrappedHelper;
                                                break;
                                            }
                                            if (!(wrappedHelper instanceof z90)) {
                                                break;
                                            }
                                            wrappedHelper = ((z90) wrappedHelper).b();
                                        }
                                    }
                                    th autoCloser = (th) foundWrapper;
                                    // Normal return of case 0: the database with its manager,
                                    // converters and executors all in place.
                                    return database;
                                }
                                // When database.a returned any migration, only the first one gets
                                // a getClass() null check. kl1.b() is then called and create()
                                // returns null without touching converters or executors.
                                migrations.next().getClass();
                                kl1.b();
                                return null;
                            }
                            // Path without an open delegate. A manager is built around kd2(-1, "",
                            // ""), a q callback pointing at that manager is wrapped in ld2 and
                            // added to callbacks through uu.H0, and then ru1 is thrown out of
                            // create() through the outer catch.
                            n60 connectionManager = new n60();
                            connectionManager.a = configuration;
                            connectionManager.b = new kd2(-1, "", "");
                            connectionManager.c = callbacks;
                            q openCallback = new q(2);
                            openCallback.k = connectionManager;
                            VarHandle.storeStoreFence();
                            ld2 callbackHolder = new ld2();
                            callbackHolder.a = openCallback;
                            VarHandle.storeStoreFence();
                            uu.H0(callbacks, callbackHolder);
                            throw new ru1(0);
                        }
                        // Reached when bv2.D returns true for the name. lc1.f reports that a
                        // database name is needed, and create() returns null.
                        lc1.f("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                        return null;
                    }
                case 1:
                    {
                        Object companion = PlaylistIdStore.Companion;
                        // PlaylistIdStore keeps the n40 store from the provider. getClass()
                        // rejects a null store with NullPointerException before the object is
                        // built.
                        n40 dataStore = (n40) this.container.playlistIdDataStoreProvider.get();
                        dataStore.getClass();
                        PlaylistIdStore playlistIdStore = new PlaylistIdStore();
                        playlistIdStore.dataStore = dataStore;
                        VarHandle.storeStoreFence();
                        return playlistIdStore;
                    }
                case 2:
                    {
                        Context context = this.container.contextModule.a;
                        // Resolves the playlist-id data store delegate against the context, using
                        // the property descriptor at position 1 of delegatedProperties.
                        return DataStores.playlistIdDataStore.a(context, DataStores.delegatedProperties[1]);
                    }
                case 3:
                    {
                        // ServiceRegistry over one local source. The provider's LocalTrackSync is
                        // wrapped in a one-element pp2 that feeds the sources map.
                        LocalTrackSync localTrackSync = (LocalTrackSync) this.container.localTrackSyncProvider.get();
                        int setMarker = uy0.l;
                        pp2 localSources = new pp2(localTrackSync);
                        SettingsStore settingsStore = (SettingsStore) this.container.settingsStoreProvider.get();
                        settingsStore.getClass();
                        ServiceRegistry registry = new ServiceRegistry();
                        // Registry scope built by k11.b over pi.b0 of kn2.a() and sb0.a. The k11.E
                        // job and the l31.Q flows below use it, so it must be set first.
                        registry.scope = k11.b(pi.b0(kn2.a(), sb0.a));
                        // Initial capacity is pe1.g0 of vu.h0(localSources), raised to 16 when
                        // smaller. For example, a result of 2 gives 16, while 24 stays 24.
                        int capacity = pe1.g0(vu.h0(localSources));
                        int mapCapacity = capacity >= 16 ? capacity : minCapacity;
                        LinkedHashMap sources = new LinkedHashMap<>(mapCapacity);
                        // Reads the pp2 iterator until its e21 view has k set, keying each source
                        // by its type. A later source with the same type would replace the earlier
                        // value while keeping the first insertion position.
                        e93 iterator = localSources.l_2();
                        while (true) {
                            e21 singleIterator = (e21) iterator;
                            // The loop ends when the e21 iterator has k set.
                            if (singleIterator.k) {
                                break;
                            }
                            Object source;
                            Object value = source = singleIterator.next();
                            sources.put(((LocalTrackSync) source).type, value);
                        }
                        registry.sources = sources;
                        // sourceTypeState starts at SettingsStore.Companion.defaultSource. The e92
                        // view over it, sourceType, is the input for queue, currentTrack,
                        // playerState and status below.
                        au2 sourceTypeState = l31.o(SettingsStore.Companion.defaultSource);
                        registry.sourceTypeState = sourceTypeState;
                        e92 sourceType = new e92(sourceTypeState);
                        registry.sourceType = sourceType;
                        // currentSource is computed once here, from the initial value of
                        // sourceTypeState, after sources is assigned.
                        registry.currentSource = registry.sourceFor((ScreenHost) sourceTypeState.getValue());
                        au2 refreshingState = registry.refreshingState = l31.o(Boolean.FALSE);
                        // Hands a p object built from settingsStore and the registry to k11.E in
                        // registry.scope.
                        k11.E(registry.scope, null, null, new p(settingsStore, registry, null, 20), 3);
                        // playerState, queue, currentTrack and status are each built by kn0.a,
                        // with an e32 that holds the registry and a distinct number from 0 to 3.
                        ur playerStates = kn0.a(sourceType, new e32(null, registry, 0));
                        d10 scope = registry.scope;
                        PlayerState initialPlayerState = new PlayerState();
                        VarHandle.storeStoreFence();
                        // playerState goes through l31.Q in registry.scope with started, beginning
                        // from a fresh PlayerState.
                        registry.playerState = l31.Q(playerStates, scope, started, initialPlayerState);
                        registry.queue = kn0.a(sourceType, new e32(null, registry, 1));
                        registry.currentTrack = kn0.a(sourceType, new e32(null, registry, 2));
                        // status combines refreshingState and sourceType through dd(13) with d32
                        // as transform, then passes through e32 variant 3. It begins from
                        // initialState.
                        d32 statusTransform = new d32(3, null);
                        dd combined = new dd(13);
                        combined.k = refreshingState;
                        combined.l = sourceType;
                        combined.m = statusTransform;
                        VarHandle.storeStoreFence();
                        registry.status = l31.Q(kn0.a(combined, new e32(null, registry, 3)), registry.scope, started,
                                initialState);
                        // Listener list that other bindings add to directly, for example the
                        // playlist track selector in case 20. It must exist before the registry is
                        // returned.
                        registry.listeners = new ArrayList<>();
                        VarHandle.storeStoreFence();
                        return registry;
                    }
                case 4:
                    {
                        // LocalTrackSync for the LOCAL_FILE source. It gathers the context, both
                        // repositories, player events, file helper and settings, with getClass()
                        // null checks on the provider results.
                        AppContainer container = this.container;
                        Context context = container.contextModule.a;
                        LibraryPrefs libraryPrefs = (LibraryPrefs) container.libraryPrefsProvider.get();
                        LibraryRepository dao = this.container.libraryRepository();
                        TrackRepository trackDao = this.container.trackRepository();
                        PlayerEvents playerEvents = (PlayerEvents) this.container.playerEventsProvider.get();
                        LocalFileHelper localFileHelper = (LocalFileHelper) this.container.localFileHelperProvider.get();
                        SettingsStore settingsStore = (SettingsStore) this.container.settingsStoreProvider.get();
                        libraryPrefs.getClass();
                        playerEvents.getClass();
                        localFileHelper.getClass();
                        settingsStore.getClass();
                        LocalTrackSync localTrackSync = new LocalTrackSync();
                        localTrackSync.context = context;
                        localTrackSync.libraryRepository = dao;
                        localTrackSync.trackRepository = trackDao;
                        localTrackSync.playerEvents = playerEvents;
                        localTrackSync.localFileHelper = localFileHelper;
                        localTrackSync.settingsStore = settingsStore;
                        // Own scope from kn2.a() and sb0.a. libraryState is shared in it, so it is
                        // assigned before that flow is built.
                        d10 scope = localTrackSync.scope = k11.b(pi.b0(kn2.a(), sb0.a));
                        localTrackSync.type = ScreenHost.LOCAL_FILE;
                        ls2 syncState = new ls2();
                        VarHandle.storeStoreFence();
                        localTrackSync.syncState = syncState;
                        // libraryState is s11(2) over the library folders flow and this object,
                        // shared from initialState.
                        te folders = libraryPrefs.folders;
                        s11 libraryFlow = new s11(2);
                        libraryFlow.k = folders;
                        libraryFlow.l = localTrackSync;
                        VarHandle.storeStoreFence();
                        localTrackSync.libraryState = l31.Q(libraryFlow, scope, started, initialState);
                        // Copies the PlayerEvents stream references, so readers of this object and
                        // of PlayerEvents see the same stream objects.
                        localTrackSync.commands = playerEvents.commands;
                        localTrackSync.errors = playerEvents.errors;
                        localTrackSync.completions = playerEvents.completions;
                        localTrackSync.positions = playerEvents.positions;
                        localTrackSync.messages = playerEvents.messages;
                        localTrackSync.events = playerEvents.events;
                        VarHandle.storeStoreFence();
                        return localTrackSync;
                    }
                case 5:
                    {
                        Object companion = LibraryPrefs.Companion;
                        n40 dataStore = (n40) this.container.libraryPrefsDataStoreProvider.get();
                        dataStore.getClass();
                        // LibraryPrefs over its data store. folders is te(2) over dataStore.b(),
                        // which is why dataStore must be non-null and set first.
                        LibraryPrefs libraryPrefs = new LibraryPrefs();
                        libraryPrefs.dataStore = dataStore;
                        vm0 data = dataStore.b();
                        te foldersFlow = new te(2);
                        foldersFlow.k = data;
                        VarHandle.storeStoreFence();
                        libraryPrefs.folders = foldersFlow;
                        VarHandle.storeStoreFence();
                        return libraryPrefs;
                    }
                case 6:
                    {
                        Context context = this.container.contextModule.a;
                        // Library prefs data store, resolved with the descriptor at position 3 of
                        // delegatedProperties.
                        return DataStores.libraryPrefsDataStore.a(context, DataStores.delegatedProperties[3]);
                    }
                case 7:
                    {
                        Context context = this.container.contextModule.a;
                        // PlayerEvents: state is an e92 view over an au2 that starts at
                        // INITIAL_STATE. Each event stream keeps its writable pi.f(1, 5) source in
                        // a *Source field and exposes it through a c92 wrapper.
                        PlayerEvents playerEvents = new PlayerEvents();
                        playerEvents.context = context;
                        au2 stateSource = playerEvents.stateSource = l31.o(PlayerEvents.INITIAL_STATE);
                        playerEvents.state = new e92(stateSource);
                        ro2 commandsSource = playerEvents.commandsSource = pi.f(1, 5);
                        playerEvents.commands = new c92(commandsSource);
                        ro2 errorsSource = playerEvents.errorsSource = pi.f(1, 5);
                        playerEvents.errors = new c92(errorsSource);
                        ro2 completionsSource = playerEvents.completionsSource = pi.f(1, 5);
                        playerEvents.completions = new c92(completionsSource);
                        ro2 positionsSource = playerEvents.positionsSource = pi.f(1, 5);
                        playerEvents.positions = new c92(positionsSource);
                        ro2 messagesSource = playerEvents.messagesSource = pi.f(1, 5);
                        playerEvents.messages = new c92(messagesSource);
                        VarHandle.storeStoreFence();
                        return playerEvents;
                    }
                case 8:
                    {
                        Context context = this.container.contextModule.a;
                        // LocalFileHelper needs only the context.
                        LocalFileHelper localFileHelper = new LocalFileHelper();
                        localFileHelper.context = context;
                        VarHandle.storeStoreFence();
                        return localFileHelper;
                    }
                case 9:
                    {
                        Object companion = SettingsStore.Companion;
                        n40 dataStore = (n40) this.container.settingsDataStoreProvider.get();
                        dataStore.getClass();
                        // SettingsStore over its data store. settings is s11(17) over
                        // dataStore.b() and the store itself, and the library setup and chart view
                        // models read it.
                        SettingsStore settingsStore = new SettingsStore();
                        settingsStore.dataStore = dataStore;
                        vm0 data = dataStore.b();
                        s11 settingsFlow = new s11(17);
                        settingsFlow.k = data;
                        settingsFlow.l = settingsStore;
                        VarHandle.storeStoreFence();
                        settingsStore.settings = settingsFlow;
                        VarHandle.storeStoreFence();
                        return settingsStore;
                    }
                case 10:
                    {
                        Context context = this.container.contextModule.a;
                        // Settings data store, resolved with the descriptor at position 2 of
                        // delegatedProperties.
                        return DataStores.settingsDataStore.a(context, DataStores.delegatedProperties[2]);
                    }
                case 11:
                    {
                        Context context = this.container.contextModule.a;
                        SafTreeScanner safTreeScanner = new SafTreeScanner();
                        safTreeScanner.context = context;
                        // Stores the extension sets on the scanner through yd.Z: thirteen audio
                        // extensions, and m3u and m3u8 for playlists.
                        safTreeScanner.audioExtensions = yd.Z(new String[]{"mp3", "flac", "ogg", "oga", "opus", "m4a",
                                "m4b", "aac", "wav", "wma", "aif", "aiff", "mp4"});
                        safTreeScanner.playlistExtensions = yd.Z(new String[]{"m3u", "m3u8"});
                        VarHandle.storeStoreFence();
                        return safTreeScanner;
                    }
                case 12:
                    {
                        AppContainer container = this.container;
                        Context context = container.contextModule.a;
                        LibraryPrefs libraryPrefs = (LibraryPrefs) container.libraryPrefsProvider.get();
                        SettingsStore settingsStore = (SettingsStore) this.container.settingsStoreProvider.get();
                        SafTreeScanner scanner = (SafTreeScanner) this.container.safTreeScannerProvider.get();
                        ScanFileHelper scanFileHelper = (ScanFileHelper) this.container.scanFileHelperProvider.get();
                        AudioMetadata extractor = (AudioMetadata) this.container.audioMetadataProvider.get();
                        LibraryRepository dao = this.container.libraryRepository();
                        TrackRepository trackDao = this.container.trackRepository();
                        libraryPrefs.getClass();
                        settingsStore.getClass();
                        scanner.getClass();
                        scanFileHelper.getClass();
                        extractor.getClass();
                        // LocalSyncManager for LOCAL_FILE, built from prefs, settings, scanner,
                        // file helper, metadata and both repositories. type and sourceType hold
                        // the same value.
                        LocalSyncManager syncManager = new LocalSyncManager();
                        syncManager.context = context;
                        syncManager.libraryPrefs = libraryPrefs;
                        syncManager.settingsStore = settingsStore;
                        syncManager.scanner = scanner;
                        syncManager.scanFileHelper = scanFileHelper;
                        syncManager.audioMetadata = extractor;
                        syncManager.libraryRepository = dao;
                        syncManager.trackRepository = trackDao;
                        ScreenHost type = syncManager.type = ScreenHost.LOCAL_FILE;
                        // This scope uses sb0.b, while the registry and LocalTrackSync use sb0.a.
                        syncManager.scope = k11.b(pi.b0(kn2.a(), sb0.b));
                        // stateSource starts at initialStatus. state is its e92 view, and the
                        // library setup view model reuses it as syncState.
                        au2 stateSource = syncManager.stateSource = l31.o(initialStatus);
                        syncManager.sourceType = type;
                        syncManager.state = new e92(stateSource);
                        VarHandle.storeStoreFence();
                        return syncManager;
                    }
                case 13:
                    {
                        Context context = this.container.contextModule.a;
                        ScanFileHelper scanFileHelper = new ScanFileHelper();
                        scanFileHelper.context = context;
                        VarHandle.storeStoreFence();
                        return scanFileHelper;
                    }
                case 14:
                    {
                        Context context = this.container.contextModule.a;
                        AudioMetadata audioMetadata = new AudioMetadata();
                        audioMetadata.context = context;
                        VarHandle.storeStoreFence();
                        return audioMetadata;
                    }
                case 15:
                    {
                        // SyncCoordinator over the registry and the single local sync manager. The
                        // manager is keyed in managers by sourceType, using the same capacity rule
                        // and iterator loop as case 3.
                        ServiceRegistry registry = (ServiceRegistry) this.container.serviceRegistryProvider.get();
                        LocalSyncManager syncManager = (LocalSyncManager) this.container.localSyncManagerProvider.get();
                        int setMarker = uy0.l;
                        pp2 syncManagers = new pp2(syncManager);
                        // Optional.empty() makes orElse(null) return null, so the branch that
                        // builds status and progress is the one taken.
                        Optional optional = Optional.empty();
                        registry.getClass();
                        optional.getClass();
                        SyncCoordinator coordinator = new SyncCoordinator();
                        coordinator.registry = registry;
                        coordinator.scope = k11.b(pi.b0(kn2.a(), sb0.a));
                        int capacity = pe1.g0(vu.h0(syncManagers));
                        int mapCapacity = capacity >= 16 ? capacity : minCapacity;
                        LinkedHashMap managers = new LinkedHashMap<>(mapCapacity);
                        e93 iterator = syncManagers.l_2();
                        while (true) {
                            e21 singleIterator = (e21) iterator;
                            if (singleIterator.k) {
                                break;
                            }
                            Object manager;
                            Object value = manager = singleIterator.next();
                            managers.put(((LocalSyncManager) manager).sourceType, value);
                        }
                        coordinator.managers = managers;
                        if (optional.orElse(null) == null) {
                            // status is derived from registry.sourceType by kn0.a with jn0(3), and
                            // shared in the coordinator scope from initialStatus. progress is a
                            // separate au2 that also starts at initialStatus.
                            coordinator.status = l31.Q(kn0.a(coordinator.registry.sourceType,
                                    new jn0(3, null, coordinator)), coordinator.scope, started, initialStatus);
                            au2 progressSource = l31.o(initialStatus);
                            coordinator.progress = new e92(progressSource);
                            VarHandle.storeStoreFence();
                            return coordinator;
                        }
                        kl1.b();
                        return null;
                    }
                case 16:
                    {
                        // SessionRecorder: scope from kn2.a() and d93.l.J(1), after a getClass()
                        // check on sb0.b. lock is a new gr1.
                        SessionRepository sessionRepository = this.container.sessionRepository();
                        SettingsStore settingsStore = (SettingsStore) this.container.settingsStoreProvider.get();
                        settingsStore.getClass();
                        SessionRecorder recorder = new SessionRecorder();
                        recorder.sessionRepository = sessionRepository;
                        recorder.settingsStore = settingsStore;
                        ow2 job = kn2.a();
                        sb0.b.getClass();
                        recorder.scope = k11.b(pi.b0(job, d93.l.J(1)));
                        recorder.lock = new gr1();
                        VarHandle.storeStoreFence();
                        return recorder;
                    }
                case 17:
                    {
                        Context context = this.container.contextModule.a;
                        // Registers two channels at importance 2, which is IMPORTANCE_LOW:
                        // calretor_running and calretor_scan. This runs every time the case builds
                        // a NotificationBuilder, and creating a channel with an existing id
                        // updates it rather than adding another.
                        NotificationBuilder notificationBuilder = new NotificationBuilder();
                        notificationBuilder.context = context;
                        Object systemService = context.getSystemService("notification");
                        // getClass() fails with NullPointerException if no notification service is
                        // returned, before the cast.
                        systemService.getClass();
                        NotificationManager manager = (NotificationManager) systemService;
                        notificationBuilder.notificationManager = manager;
                        NotificationChannel notificationChannel = new NotificationChannel("calretor_running",
                                "Calretor Running", 2);
                        notificationChannel.setDescription("Shows current BPM and track while running");
                        manager.createNotificationChannel(notificationChannel);
                        NotificationChannel notificationChannel2 = new NotificationChannel("calretor_scan",
                                "Calretor Library Scan", 2);
                        notificationChannel2.setDescription("Progress while scanning music folders");
                        manager.createNotificationChannel(notificationChannel2);
                        VarHandle.storeStoreFence();
                        return notificationBuilder;
                    }
                case 18:
                    {
                        Context context = this.container.contextModule.a;
                        // StepSensor: getDefaultSensor(19) is the step counter and
                        // getDefaultSensor(1) the accelerometer. Either may be null on a device
                        // without that sensor.
                        StepSensor stepSensor = new StepSensor();
                        Object systemService = context.getSystemService("sensor");
                        systemService.getClass();
                        SensorManager sensorManager = (SensorManager) systemService;
                        stepSensor.sensorManager = sensorManager;
                        stepSensor.stepCounter = sensorManager.getDefaultSensor(19);
                        stepSensor.accelerometer = sensorManager.getDefaultSensor(1);
                        jq2 producer = new jq2(4, null, stepSensor);
                        ug0 emptyContext = ug0.j;
                        lo overflow = lo.SUSPEND;
                        // readings is a jq over the jq2 producer with ug0.j, -2 and SUSPEND as the
                        // overflow policy.
                        stepSensor.readings = new jq(producer, emptyContext, -2, overflow);
                        VarHandle.storeStoreFence();
                        return stepSensor;
                    }
                case 19:
                    // BeatSource needs no dependencies.
                    return new BeatSource();
                case 20:
                    {
                        LibraryRepository dao = this.container.libraryRepository();
                        ServiceRegistry registry = (ServiceRegistry) this.container.serviceRegistryProvider.get();
                        PlaylistIdStore playlistIdStore = (PlaylistIdStore) this.container.playlistIdStoreProvider.get();
                        registry.getClass();
                        playlistIdStore.getClass();
                        // PlaylistTrackSelector with repository, registry and playlist id store,
                        // and an ordering from qd(20). An eq0(7) listener pointing at the selector
                        // is added to registry.listeners, so building it changes the shared
                        // registry.
                        PlaylistTrackSelector playlistTrackSelector = new PlaylistTrackSelector();
                        playlistTrackSelector.libraryRepository = dao;
                        playlistTrackSelector.registry = registry;
                        playlistTrackSelector.playlistIdStore = playlistIdStore;
                        playlistTrackSelector.ordering = new qd(20);
                        t82 random = u82.j;
                        eq0 listener = new eq0(7);
                        listener.k = playlistTrackSelector;
                        VarHandle.storeStoreFence();
                        // Each build adds another listener to the registry's ArrayList.
                        registry.listeners.add(listener);
                        VarHandle.storeStoreFence();
                        return playlistTrackSelector;
                    }
                default:
                    // Any index outside 0 to 20 raises AssertionError carrying that index, which
                    // the catch below passes on unchanged.
                    throw new AssertionError(index);
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or unchecked, is rethrown as the same object, so callers of
            // get() see its original type and message.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * mode 0 delegates to create(). Any other value builds a new view model for index from
     * container dependencies. Exceptions in this branch are not routed through sneakyThrow.
     */
    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                return create();
            default:
                {
                    // initialStatus and started serve the view model cases as initial value and
                    // start argument for most l31.Q calls. The trackDetails, artwork and chartData
                    // calls use uo2.a() instead.
                    yx2 initialStatus = yx2.a;
                    sg2 started = uo2.a;
                    int index = this.index;
                    lc3 viewModel;
                    switch (index) {
                        case 0:
                            {
                                // BrowseViewModel: tracks come from registry.sourceType via ln
                                // variant 0, and playlists come from tracks via variant 1. The
                                // load function reference combines tracks, playlists and
                                // queryState through tj1(25).
                                LibraryRepository dao = this.container.libraryRepository();
                                TrackRepository trackDao = this.container.trackRepository();
                                PlaylistIdStore playlistIdStore = (PlaylistIdStore) this.container.playlistIdStoreProvider.get();
                                ServiceRegistry registry = (ServiceRegistry) this.container.serviceRegistryProvider.get();
                                SessionRepository sessionRepository = this.container.sessionRepository();
                                playlistIdStore.getClass();
                                registry.getClass();
                                BrowseViewModel browseViewModel = new BrowseViewModel();
                                viewModel = browseViewModel;
                                browseViewModel.libraryRepository = dao;
                                browseViewModel.trackRepository = trackDao;
                                browseViewModel.playlistIdStore = playlistIdStore;
                                browseViewModel.registry = registry;
                                browseViewModel.sessionRepository = sessionRepository;
                                au2 queryState = browseViewModel.queryState = l31.o(null);
                                ur tracks = kn0.a(registry.sourceType, new ln(null, browseViewModel, 0));
                                ur playlists = kn0.a(tracks, new ln(null, browseViewModel, 1));
                                Class<BrowseViewModel> viewModelClass = BrowseViewModel.class;
                                mn load = new mn(4, 0, viewModelClass, viewModel, "load",
                                        "load(Ljava/util/Set;Ljava/util/List;Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;");
                                vm0[] flows = {tracks, playlists, queryState};
                                tj1 combined = new tj1(25, false);
                                combined.k = flows;
                                combined.l = load;
                                VarHandle.storeStoreFence();
                                // uiState is shared in the view model's own scope from d83.L, with
                                // vt2(5000L, Long.MAX_VALUE) as start argument and a fresh
                                // BrowseUiState as first value.
                                browseViewModel.uiState = l31.Q(combined, d83.L(viewModel), new vt2(5000L, Long.MAX_VALUE),
                                        new BrowseUiState(null, 0, 0, 0, false, null, null, null, 1023));
                                VarHandle.storeStoreFence();
                                break;
                            }
                        case 1:
                            {
                                SessionRepository sessionRepository = this.container.sessionRepository();
                                // HistoryViewModel: sessions is built by xe1.t from the
                                // repository's database, the run_session and session_bpm table
                                // names and tm(13). It is shared with the same vt2 argument as
                                // browse, starting from xg0.j.
                                HistoryViewModel historyViewModel = new HistoryViewModel();
                                viewModel = historyViewModel;
                                historyViewModel.sessionRepository = sessionRepository;
                                AppDatabase database = sessionRepository.database;
                                String[] tables = {"run_session", "session_bpm"};
                                tm query = new tm(13);
                                VarHandle.storeStoreFence();
                                historyViewModel.sessions = l31.Q(xe1.t(database, tables, query), d83.L(viewModel),
                                        new vt2(5000L, Long.MAX_VALUE), xg0.j);
                                VarHandle.storeStoreFence();
                                break;
                            }
                        case 2:
                            {
                                AppContainer container = this.container;
                                Context context = container.contextModule.a;
                                // LibrarySetupViewModel: uiState is an e92 view over
                                // uiStateSource. syncState reuses the sync manager's state object,
                                // so both read one source.
                                LibraryPrefs libraryPrefs = (LibraryPrefs) container.libraryPrefsProvider.get();
                                SettingsStore settingsStore = (SettingsStore) this.container.settingsStoreProvider.get();
                                SafTreeScanner scanner = (SafTreeScanner) this.container.safTreeScannerProvider.get();
                                LocalSyncManager syncManager = (LocalSyncManager) this.container.localSyncManagerProvider.get();
                                libraryPrefs.getClass();
                                settingsStore.getClass();
                                scanner.getClass();
                                syncManager.getClass();
                                LibrarySetupViewModel setupViewModel = new LibrarySetupViewModel();
                                viewModel = setupViewModel;
                                setupViewModel.context = context;
                                setupViewModel.libraryPrefs = libraryPrefs;
                                setupViewModel.settingsStore = settingsStore;
                                setupViewModel.scanner = scanner;
                                setupViewModel.syncManager = syncManager;
                                au2 uiStateSource = setupViewModel.uiStateSource = l31.o(new LibrarySetupUiState(7, null));
                                setupViewModel.uiState = new e92(uiStateSource);
                                setupViewModel.syncState = syncManager.state;
                                s11 settings = settingsStore.settings;
                                te enabledFlow = new te(3);
                                enabledFlow.k = settings;
                                VarHandle.storeStoreFence();
                                // enabled is te(3) over settingsStore.settings, starting from
                                // Boolean.TRUE.
                                setupViewModel.enabled = l31.Q(enabledFlow, d83.L(viewModel), started, Boolean.TRUE);
                                // Also hands a pe(3) object holding this view model to k11.E in
                                // the view model scope.
                                k11.E(d83.L(viewModel), null, null, new pe(3, null, viewModel), 3);
                                VarHandle.storeStoreFence();
                                break;
                            }
                        case 3:
                            {
                                // RunViewModel with eb2.s as ticker. status combines
                                // registry.status and sourceType through dd(13) with xl(3, null,
                                // 1). Both status and currentTrack start from null.
                                ServiceRegistry registry = (ServiceRegistry) this.container.serviceRegistryProvider.get();
                                PlaylistIdStore playlistIdStore = (PlaylistIdStore) this.container.playlistIdStoreProvider.get();
                                SettingsStore settingsStore = (SettingsStore) this.container.settingsStoreProvider.get();
                                SyncCoordinator coordinator = (SyncCoordinator) this.container.syncCoordinatorProvider.get();
                                SessionRecorder recorder = (SessionRecorder) this.container.sessionRecorderProvider.get();
                                int setMarker = uy0.l;
                                eb2 ticker = eb2.s;
                                registry.getClass();
                                playlistIdStore.getClass();
                                settingsStore.getClass();
                                coordinator.getClass();
                                recorder.getClass();
                                ticker.getClass();
                                RunViewModel runViewModel = new RunViewModel();
                                viewModel = runViewModel;
                                runViewModel.registry = registry;
                                runViewModel.playlistIdStore = playlistIdStore;
                                runViewModel.syncCoordinator = coordinator;
                                runViewModel.sessionRecorder = recorder;
                                runViewModel.ticker = ticker;
                                e92 status = registry.status;
                                e92 sourceType = registry.sourceType;
                                xl statusTransform = new xl(3, null, 1);
                                dd combined = new dd(13);
                                combined.k = status;
                                combined.l = sourceType;
                                combined.m = statusTransform;
                                VarHandle.storeStoreFence();
                                runViewModel.status = l31.Q(combined, d83.L(viewModel), started, null);
                                // currentTrack is rd1(0) over the tracks that kn0.a derives from
                                // sourceType with jn0(4).
                                ur tracks = kn0.a(sourceType, new jn0(4, null, viewModel));
                                rd1 currentTrack = new rd1(0);
                                currentTrack.k = tracks;
                                VarHandle.storeStoreFence();
                                runViewModel.currentTrack = l31.Q(currentTrack, d83.L(viewModel), started, null);
                                VarHandle.storeStoreFence();
                                break;
                            }
                        case 4:
                            {
                                // PlaylistViewModel: uiState is an e92 view over its source, and
                                // syncStatus shares coordinator.status from initialStatus. A t42
                                // object is handed to k11.E in the view model scope.
                                PlaylistIdStore playlistIdStore = (PlaylistIdStore) this.container.playlistIdStoreProvider.get();
                                SyncCoordinator coordinator = (SyncCoordinator) this.container.syncCoordinatorProvider.get();
                                ServiceRegistry registry = (ServiceRegistry) this.container.serviceRegistryProvider.get();
                                playlistIdStore.getClass();
                                coordinator.getClass();
                                registry.getClass();
                                PlaylistViewModel playlistViewModel = new PlaylistViewModel();
                                viewModel = playlistViewModel;
                                playlistViewModel.playlistIdStore = playlistIdStore;
                                playlistViewModel.syncCoordinator = coordinator;
                                playlistViewModel.registry = registry;
                                au2 uiStateSource = playlistViewModel.uiStateSource = l31
                                        .o(new PlaylistUiState(null, null, null, null, 119));
                                playlistViewModel.uiState = new e92(uiStateSource);
                                playlistViewModel.syncStatus = l31.Q(coordinator.status, d83.L(viewModel), started,
                                        initialStatus);
                                k11.E(d83.L(viewModel), null, null, new t42(playlistViewModel, null), 3);
                                VarHandle.storeStoreFence();
                                break;
                            }
                        case 5:
                            {
                                AppContainer container = this.container;
                                Context context = container.contextModule.a;
                                // ChartStatsCalculator: combines settings, repositories,
                                // coordinator, registry and playlist store with
                                // RunningService.playerStateHolder. Selection, message and dialog
                                // state each pair a writable au2 source with an e92 view.
                                SettingsStore settingsStore = (SettingsStore) container.settingsStoreProvider.get();
                                LibraryRepository dao = this.container.libraryRepository();
                                SessionRepository sessionRepository = this.container.sessionRepository();
                                SyncCoordinator coordinator = (SyncCoordinator) this.container.syncCoordinatorProvider.get();
                                ServiceRegistry registry = (ServiceRegistry) this.container.serviceRegistryProvider.get();
                                PlaylistIdStore playlistIdStore = (PlaylistIdStore) this.container.playlistIdStoreProvider.get();
                                settingsStore.getClass();
                                coordinator.getClass();
                                registry.getClass();
                                playlistIdStore.getClass();
                                ChartStatsCalculator chartStatsCalculator = new ChartStatsCalculator();
                                viewModel = chartStatsCalculator;
                                chartStatsCalculator.context = context;
                                chartStatsCalculator.settingsStore = settingsStore;
                                chartStatsCalculator.libraryRepository = dao;
                                chartStatsCalculator.sessionRepository = sessionRepository;
                                chartStatsCalculator.syncCoordinator = coordinator;
                                chartStatsCalculator.registry = registry;
                                chartStatsCalculator.playlistIdStore = playlistIdStore;
                                // serviceState shares RunningService.playerStateHolder in the view
                                // model scope, starting from a fresh ServiceSnapshot.
                                chartStatsCalculator.serviceState = l31.Q(RunningService.playerStateHolder,
                                        d83.L(viewModel), started, new ServiceSnapshot(null, 32767));
                                // settings is kept in a local because chartData below combines it
                                // with sourceType and sourceStatus.
                                e92 settings = chartStatsCalculator.settings = l31.Q(settingsStore.settings,
                                        d83.L(viewModel), started, new AppSettings());
                                au2 selectedTrackSource = chartStatsCalculator.selectedTrackSource = l31.o(null);
                                chartStatsCalculator.selectedTrack = new e92(selectedTrackSource);
                                au2 selectedSessionSource = chartStatsCalculator.selectedSessionSource = l31.o(null);
                                chartStatsCalculator.selectedSession = new e92(selectedSessionSource);
                                au2 messageSource = chartStatsCalculator.messageSource = l31.o(null);
                                chartStatsCalculator.message = new e92(messageSource);
                                au2 dialogSource = chartStatsCalculator.dialogSource = l31
                                        .o(new DialogState(null, false, null, 15));
                                chartStatsCalculator.dialog = new e92(dialogSource);
                                e92 playerState = registry.playerState;
                                // playerTrack, trackDetails and artwork each read
                                // registry.playerState through hf2 variants 0, 1 and 2. The last
                                // two pass through s50.n before lf2, which also holds this object.
                                hf2 playerTrack = new hf2(0);
                                playerTrack.k = playerState;
                                VarHandle.storeStoreFence();
                                chartStatsCalculator.playerTrack = l31.Q(playerTrack, d83.L(viewModel), started, null);
                                e92 detailsPlayerState = registry.playerState;
                                hf2 trackKeys = new hf2(1);
                                trackKeys.k = detailsPlayerState;
                                VarHandle.storeStoreFence();
                                vm0 distinctTrackKeys = s50.n(trackKeys);
                                lf2 trackDetails = new lf2(0);
                                trackDetails.k = distinctTrackKeys;
                                trackDetails.l = chartStatsCalculator;
                                VarHandle.storeStoreFence();
                                chartStatsCalculator.trackDetails = l31.Q(trackDetails, d83.L(viewModel), uo2.a(), null);
                                e92 artworkPlayerState = registry.playerState;
                                hf2 artworkKeys = new hf2(2);
                                artworkKeys.k = artworkPlayerState;
                                VarHandle.storeStoreFence();
                                vm0 distinctArtworkKeys = s50.n(artworkKeys);
                                lf2 artwork = new lf2(1);
                                artwork.k = distinctArtworkKeys;
                                artwork.l = chartStatsCalculator;
                                VarHandle.storeStoreFence();
                                chartStatsCalculator.artwork = l31.Q(artwork, d83.L(viewModel), uo2.a(), null);
                                // sourceStatus is built once from sourceType with jn0(5). It feeds
                                // both sourceReady, through rd1(1) starting TRUE, and chartData.
                                ur sourceStatus = kn0.a(registry.sourceType, new jn0(5, null, viewModel));
                                rd1 sourceReady = new rd1(1);
                                sourceReady.k = sourceStatus;
                                VarHandle.storeStoreFence();
                                hu viewModelScope = d83.L(viewModel);
                                Boolean enabled = Boolean.TRUE;
                                chartStatsCalculator.sourceReady = l31.Q(sourceReady, viewModelScope, started, enabled);
                                e92 sourceType = registry.sourceType;
                                // chartData combines sourceType, sourceStatus and settings through
                                // tj1(25), with df2 as transform, starting from an empty
                                // ChartData.
                                df2 chartTransform = new df2(chartStatsCalculator, null);
                                vm0[] flows = {sourceType, sourceStatus, settings};
                                tj1 combined = new tj1(25, false);
                                combined.k = flows;
                                combined.l = chartTransform;
                                VarHandle.storeStoreFence();
                                chartStatsCalculator.chartData = l31.Q(combined, d83.L(viewModel), uo2.a(), new ChartData());
                                // sourceType starts from registry.currentSource.type, which case 3
                                // of create() computed from the initial source type.
                                chartStatsCalculator.sourceType = l31.Q(registry.sourceType, d83.L(viewModel), started,
                                        registry.currentSource.type);
                                e92 syncSourceType = registry.sourceType;
                                // syncEnabled, browseEnabled and editEnabled are qf2 variants 0, 1
                                // and 2 over registry.sourceType and this object, each starting
                                // TRUE.
                                qf2 syncEnabled = new qf2(0);
                                syncEnabled.k = syncSourceType;
                                syncEnabled.l = chartStatsCalculator;
                                VarHandle.storeStoreFence();
                                chartStatsCalculator.syncEnabled = l31.Q(syncEnabled, d83.L(viewModel), started, enabled);
                                e92 browseSourceType = registry.sourceType;
                                qf2 browseEnabled = new qf2(1);
                                browseEnabled.k = browseSourceType;
                                browseEnabled.l = chartStatsCalculator;
                                VarHandle.storeStoreFence();
                                chartStatsCalculator.browseEnabled = l31.Q(browseEnabled, d83.L(viewModel), started, enabled);
                                e92 editSourceType = registry.sourceType;
                                qf2 editEnabled = new qf2(2);
                                editEnabled.k = editSourceType;
                                editEnabled.l = chartStatsCalculator;
                                VarHandle.storeStoreFence();
                                chartStatsCalculator.editEnabled = l31.Q(editEnabled, d83.L(viewModel), started, enabled);
                                // syncStatus reuses coordinator.status as is, while syncProgress
                                // shares coordinator.progress from initialStatus.
                                chartStatsCalculator.syncStatus = coordinator.status;
                                chartStatsCalculator.syncProgress = l31.Q(coordinator.progress, d83.L(viewModel), started,
                                        initialStatus);
                                VarHandle.storeStoreFence();
                                break;
                            }
                        case 6:
                            {
                                // SessionsViewModel: uiState is an e92 view over a source that
                                // starts at a fresh SessionsUiState.
                                SessionRepository sessionRepository = this.container.sessionRepository();
                                SettingsStore settingsStore = (SettingsStore) this.container.settingsStoreProvider.get();
                                settingsStore.getClass();
                                SessionsViewModel sessionsViewModel = new SessionsViewModel();
                                viewModel = sessionsViewModel;
                                sessionsViewModel.sessionRepository = sessionRepository;
                                sessionsViewModel.settingsStore = settingsStore;
                                au2 uiStateSource = sessionsViewModel.uiStateSource = l31
                                        .o(new SessionsUiState(null, null, null, 0, false, 63));
                                sessionsViewModel.uiState = new e92(uiStateSource);
                                VarHandle.storeStoreFence();
                                break;
                            }
                        case 7:
                            {
                                SettingsStore settingsStore = (SettingsStore) this.container.settingsStoreProvider.get();
                                // SourceSettingsViewModel: a one-element pp2 holds a
                                // LocalSourceInfo for LOCAL_FILE. It is keyed by type with the
                                // same capacity rule and iterator loop as case 3 of create().
                                LocalSourceInfo localSource = new LocalSourceInfo();
                                localSource.type = ScreenHost.LOCAL_FILE;
                                VarHandle.storeStoreFence();
                                int setMarker = uy0.l;
                                pp2 sources = new pp2(localSource);
                                settingsStore.getClass();
                                SourceSettingsViewModel songPlayCountCache = new SourceSettingsViewModel();
                                viewModel = songPlayCountCache;
                                songPlayCountCache.settingsStore = settingsStore;
                                int capacity = pe1.g0(vu.h0(sources));
                                int mapCapacity = capacity < 16 ? 16 : capacity;
                                LinkedHashMap sourcesByType = new LinkedHashMap<>(mapCapacity);
                                e93 iterator = sources.l_2();
                                while (true) {
                                    e21 singleIterator = (e21) iterator;
                                    if (singleIterator.k) {
                                        break;
                                    }
                                    Object source;
                                    Object value = source = singleIterator.next();
                                    sourcesByType.put(((LocalSourceInfo) source).type, value);
                                }
                                songPlayCountCache.sources = sourcesByType;
                                VarHandle.storeStoreFence();
                                break;
                            }
                        default:
                            // Only indexes 0 to 7 exist in view model mode. Others raise
                            // AssertionError with the index.
                            throw new AssertionError(index);
                    }
                    // Every case assigns viewModel before its break, so it is set here.
                    return viewModel;
                }
        }
    }

    /**
     * Puts the factory in singleton mode (0), where get() delegates to create() and index selects
     * one of its 21 cases.
     */
    public ServiceFactory(AppContainer container, int index) {
        mode = 0;
        this.container = container;
        this.index = index;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and thrown leaves as is,
        // checked or not. The RuntimeException return type lets callers write throw
        // sneakyThrow(...) so the compiler sees a throw.
        throw (T) thrown;
    }
}
