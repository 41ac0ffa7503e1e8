/*
 * Builds the app's shared objects on demand: get() switches on the id byte and constructs one of
 * 24 objects, for ids 0 to 23. These range from the Room database through data stores,
 * repositories and media sources to notification, sensor and audio-focus helpers. Dependencies
 * come from calling get() on other providers held by component, so building one object can build
 * others first; the AppContainer branch, for example, asks for the local media repository, and the
 * repository branch in turn asks for the source store and notifier. Any other id raises
 * AssertionError. Anything thrown inside get() leaves through sneakyThrow unchanged.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.hardware.SensorManager;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import app.calretor.data.local.AppDatabase;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Both fields must be set before get() runs: id selects the branch, and every branch except the
 * SessionState one reads component for the application context or for other providers. The
 * provider holds no cache of its own, so repeated calls to a branch that uses new return a new
 * object each time.
 */
public final class AppSingletonProvider implements av2 {
    /**
     * Supplies the application context (applicationContextModule.a), other providers such as
     * settingsKeysProvider, and factory methods like playlistDao() that the branches call while
     * wiring dependencies.
     */
    public AppComponent component;
    /**
     * Branch selector for get(), expected in 0..23; any other value reaches the default case and
     * throws AssertionError carrying the number.
     */
    public byte id;

    /**
     * The result is typed as Object, and each caller casts it to the type its branch builds. A
     * null comes back only from the database branch's configuration-error paths, where a reporting
     * helper is called and then return null is reached.
     */
    @Override
    public final Object get() {
        // The whole switch sits in one try, so reflective and other checked exceptions from any
        // branch are rethrown as they are by the catch at the end, without being declared on
        // get().
        try {
            // These locals are shared start values: si3.a seeds the item flows in the AppContainer
            // and repository branches, vo3.a seeds scan states, ld3.a is the sharing policy handed
            // to every h12.a0 call, and zero is the refresh counter's start and the first quality
            // threshold.
            si3 initialItems = si3.a;
            vo3 initialState = vo3.a;
            ej3 sharingStarted = ld3.a;
            Integer zero = 0;
            byte id = this.id;
            // Lower bound for the map capacities in the source-map branches: a computed capacity
            // below 16 is raised to 16, while one of 16 or more is kept.
            int minMapCapacity = 16;
            switch (id) {
                case 0:
                    {
                        // Builds the Room database for AppDatabase.
                        Context context = this.component.applicationContextModule.a;
                        // The database is built only when tl3.Q returns false for the name
                        // "calretor.db". Otherwise control skips this block and reaches the
                        // empty-name error report, which returns null.
                        if (!tl3.Q("calretor.db")) {
                            // Builder state for this branch: callbacks receives only the
                            // migrations callback. typeConverters and autoMigrationSpecs get no
                            // entries here, so the matching loops further down find nothing to
                            // match against these lists.
                            ArrayList callbacks = new ArrayList<>();
                            ArrayList typeConverters = new ArrayList<>();
                            s03 defaultJournalMode = s03.TRUNCATE;
                            h84 migrationContainer = new h84((byte) 4, false);
                            // The container's b map is keyed by start version, and each value is a
                            // map keyed by end version, as the lookup in the auto-migration loop
                            // shows. It has to be initialised before the c() calls register
                            // migrations into it.
                            migrationContainer.b = new LinkedHashMap<>();
                            Set fallbackStartVersions = new LinkedHashSet<>();
                            LinkedHashSet migrationVersions = new LinkedHashSet<>();
                            ArrayList autoMigrationSpecs = new ArrayList<>();
                            // The database class is wrapped by ix2.a into a zx; pg.W turns it back
                            // into a java.lang.Class for the reflective lookup further down.
                            zx databaseClass = ix2.a(AppDatabase.class);
                            j52[] migrations = {DatabaseMigrations.firstMigration, DatabaseMigrations.secondMigration,
                                    DatabaseMigrations.thirdMigration};
                            // Collects both version numbers (a and b) of each of the three
                            // migrations into an ordered set. For instance, migrations 1→2, 2→3
                            // and 3→4 would give {1, 2, 3, 4}, with the duplicates dropped.
                            for (int index = 0; index < 3; index++) {
                                j52 migration = migrations[index];
                                migrationVersions.add((int) migration.a);
                                migrationVersions.add((int) migration.b);
                            }
                            // Each migration is registered on a copy of the array, in array order.
                            // Each c() call files it under its versions in the container's b map.
                            j52[] migrationsCopy = Arrays.copyOf(migrations, 3);
                            for (j52 migration : migrationsCopy) {
                                migrationContainer.c(migration);
                            }
                            // The migrations callback is added before the callbacks list is handed
                            // to the connection manager, so the manager receives it with the list.
                            callbacks.add(DatabaseMigrations.databaseCallback);
                            // The query executor is stored on the database later, where it also
                            // backs the transaction executor and the database's coroutine context.
                            xf queryExecutor = yf.j;
                            // Any migration version that also appears in fallbackStartVersions
                            // makes xp0.e report the conflict, and get() returns null. With an
                            // empty fallback set the loop finds no match and falls through.
                            if (!migrationVersions.isEmpty()) {
                                Iterator iterator = migrationVersions.iterator();
                                while (iterator.hasNext()) {
                                    int version = ((Number) iterator.next()).intValue();
                                    if (fallbackStartVersions.contains(version)) {
                                        xp0.e(us2.h("Inconsistency detected. A Migration was supplied to addMigration() that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(). Start version is: ",
                                                version));
                                        return null;
                                    }
                                }
                            }
                            s03 requestedJournalMode = s03.TRUNCATE;
                            // The journal mode is WRITE_AHEAD_LOGGING when the activity service is
                            // an ActivityManager and the device is not low-RAM. A low-RAM device,
                            // or a missing service, gets TRUNCATE. The choice is stored in
                            // configuration.b and later drives setWriteAheadLoggingEnabled on the
                            // open helper.
                            Object systemService = context.getSystemService("activity");
                            ActivityManager manager;
                            if (systemService instanceof ActivityManager) {
                                manager = (ActivityManager) systemService;
                            } else {
                                manager = null;
                            }
                            s03 journalMode = manager != null && !manager.isLowRamDevice() ? s03.WRITE_AHEAD_LOGGING
                                    : s03.TRUNCATE;
                            // The configuration bundles the migration container (a), the chosen
                            // journal mode (b) and the fallback start versions (e), and is shared
                            // by the connection manager built below.
                            fb0 configuration = new fb0();
                            configuration.a = migrationContainer;
                            configuration.b = journalMode;
                            configuration.c = false;
                            configuration.d = true;
                            configuration.e = fallbackStartVersions;
                            configuration.f = true;
                            // Resolve the generated "<Database>_Impl" class next to the database class.
                            Class javaClass = pg.W(databaseClass);
                            // A class in no package yields a null Package, and the name then falls
                            // back to "". That keeps the substring and the later dotted join from
                            // adding a leading dot.
                            Package classPackage = javaClass.getPackage();
                            String packageName;
                            if (classPackage == null || (packageName = classPackage.getName()) == null) {
                                packageName = "";
                            }
                            String canonicalName = javaClass.getCanonicalName();
                            // Calling getClass() on a value only forces a NullPointerException
                            // when it is null; the same idiom recurs throughout this method as a
                            // null check.
                            canonicalName.getClass();
                            // The generated class name drops the package and turns nested-class
                            // dots into underscores. For app.calretor.data.local.AppDatabase this
                            // gives "AppDatabase", and a nested Outer.Db would give "Outer_Db".
                            String implName = (packageName.length() != 0
                                    ? canonicalName.substring(packageName.length() + 1)
                                    : canonicalName).replace('.', '_');
                            implName.getClass();
                            String implClassName = implName.concat("_Impl");
                            Object instance;
                            try {
                                // The class loaded is package + "." + name + "_Impl", here
                                // app.calretor.data.local.AppDatabase_Impl. There is no leading
                                // dot when the package is empty. It is loaded through the database
                                // class's own class loader and initialized on load.
                                Class<?> implClass = Class.forName(
                                        packageName.length() == 0 ? implClassName : packageName + "." + implClassName,
                                        true, javaClass.getClassLoader());
                                implClass.getClass();
                                // The generated class must have a no-argument declared
                                // constructor. NoSuchMethodException and InvocationTargetException
                                // are not caught by the handlers below, so they leave through the
                                // outer catch and sneakyThrow.
                                instance = implClass.getDeclaredConstructor(null).newInstance(null);
                            } catch (ClassNotFoundException e) {
                                // A missing generated class is rethrown as a RuntimeException that
                                // names both the database class and the expected _Impl name,
                                // keeping the original exception as the cause.
                                String message = "Cannot find implementation for " + javaClass.getCanonicalName() + ". "
                                        + implClassName
                                        + " does not exist. Is Room annotation processor correctly configured?";
                                throw new RuntimeException(message, e);
                            } catch (IllegalAccessException e) {
                                String message = "Cannot access the constructor " + javaClass.getCanonicalName();
                                throw new RuntimeException(message, e);
                            } catch (InstantiationException e) {
                                String message = "Failed to create an instance of " + javaClass.getCanonicalName();
                                throw new RuntimeException(message, e);
                            }
                            // The cast assumes the generated class extends AppDatabase; any other
                            // type would throw ClassCastException here.
                            AppDatabase database = (AppDatabase) instance;
                            database.getClass();
                            database.j = true;
                            v03 openDelegate;
                            // The open delegate comes from the generated class's c(). If that
                            // throws qe2, the delegate stays null and the setup after this block
                            // runs in place of the normal wiring.
                            try {
                                openDelegate = database.c();
                                openDelegate.getClass();
                            } catch (qe2 notImplemented) {
                                openDelegate = null;
                            }
                            if (openDelegate != null) {
                                // Bundles a reference to u03's static
                                // compatTransactionCoroutineExecute, identified by name and JVM
                                // signature, taking a RoomDatabase, a Function1 and a
                                // Continuation. It is handed to the connection pool as its
                                // transaction runner.
                                my0 transactionExecute = new my0(2, database, u03.class, "compatTransactionCoroutineExecute",
                                        "compatTransactionCoroutineExecute(Landroidx/room/RoomDatabase;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                                        1, (byte) 1);
                                // The connection manager ties together the configuration, the open
                                // delegate and the callbacks. Below, it also gets the open helper
                                // and the connection pool, and the pool's driver wraps that same
                                // "calretor.db" helper.
                                fc0 connectionManager = new fc0();
                                connectionManager.a = configuration;
                                connectionManager.b = openDelegate;
                                connectionManager.c = callbacks;
                                // The schema version comes from the open delegate's a field, and
                                // k10 pairs it with the manager so the open callback has both.
                                int version = openDelegate.a;
                                k10 openCallback = new k10(connectionManager, version);
                                // The open helper gets the context, the database name and the open
                                // callback. Its l field wraps a w5 factory that points back at the
                                // helper, so the helper and its factory refer to each other.
                                t01 openHelper = new t01();
                                openHelper.i = context;
                                openHelper.j = "calretor.db";
                                openHelper.k = openCallback;
                                w5 helperFactory = new w5((byte) 19);
                                helperFactory.j = openHelper;
                                openHelper.l = new cp3(helperFactory);
                                connectionManager.e = openHelper;
                                // The driver holds the same open helper, and the pool holds the
                                // driver, the database name and the transaction runner, with its
                                // own y52 factory stored in the pool's l field the same way as the
                                // helper's.
                                r73 driver = new r73((byte) 11, false);
                                driver.j = openHelper;
                                nl2 connectionPool = new nl2();
                                connectionPool.i = driver;
                                connectionPool.j = "calretor.db";
                                connectionPool.k = transactionExecute;
                                y52 poolFactory = new y52((byte) 6);
                                poolFactory.j = connectionPool;
                                connectionPool.l = new cp3(poolFactory);
                                connectionManager.d = connectionPool;
                                // Write-ahead logging on the helper follows the journal mode
                                // chosen from the device check, so a low-RAM device opens the file
                                // with it disabled.
                                openHelper.setWriteAheadLoggingEnabled(configuration.b == s03.WRITE_AHEAD_LOGGING);
                                // The manager must be on database.e before the later steps run,
                                // since they read it back and stop through nd1.P if it is null.
                                database.e = connectionManager;
                                database.f = database.b();
                                LinkedHashMap autoMigrationSpecMap = new LinkedHashMap<>();
                                // Each spec class in database.e() is searched in
                                // autoMigrationSpecs from the last entry to the first, using the
                                // class's d() test. The first hit is marked used and mapped class
                                // to instance; no hit makes k72.g report the missing spec and
                                // get() return null.
                                Set requiredSpecs = database.e();
                                int specCount = autoMigrationSpecs.size();
                                boolean[] usedSpecs = new boolean[specCount];
                                for (zx specClass : (Set<zx>) requiredSpecs) {
                                    int specIndex = autoMigrationSpecs.size() - 1;
                                    // Leaving the labelled block with break search keeps the
                                    // matching index. Falling out of the while loop instead sets
                                    // it to -1, which selects the missing-spec report below.
                                    search: {
                                        if (specIndex >= 0) {
                                            while (true) {
                                                int previous = specIndex - 1;
                                                if (specClass.d(autoMigrationSpecs.get(specIndex))) {
                                                    usedSpecs[specIndex] = true;
                                                    break search;
                                                }
                                                if (previous < 0) {
                                                    break;
                                                }
                                                specIndex = previous;
                                            }
                                        }
                                        specIndex = -1;
                                    }
                                    if (specIndex >= 0) {
                                        autoMigrationSpecMap.put(specClass, autoMigrationSpecs.get(specIndex));
                                        continue;
                                    }
                                    k72.g("A required auto migration spec (", specClass.b(),
                                            ") is missing in the database configuration.");
                                    return null;
                                }
                                // Every provided spec must have been matched by some required
                                // class. For example, with provided specs [A, B] where only B
                                // matched, usedSpecs is [false, true]; the walk starts at index 1,
                                // passes it, then fails at index 0 and reports unexpected specs.
                                int remainingIndex = autoMigrationSpecs.size() - 1;
                                if (remainingIndex >= 0) {
                                    while (true) {
                                        int previous = remainingIndex - 1;
                                        if (remainingIndex >= specCount || !usedSpecs[remainingIndex]) {
                                            xp0.l("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
                                            return null;
                                        }
                                        if (previous < 0) {
                                            break;
                                        }
                                        remainingIndex = previous;
                                    }
                                }
                                // An auto migration from database.a() is added only if the
                                // container has no migration with the same start and end. If 2→3
                                // is already registered by hand, an auto 2→3 is skipped, so
                                // registered migrations take precedence.
                                for (j52 autoMigration : (List<j52>) database.a(autoMigrationSpecMap)) {
                                    byte startVersion = autoMigration.a;
                                    byte endVersion = autoMigration.b;
                                    LinkedHashMap migrationsByStart = migrationContainer.b;
                                    boolean containsKey;
                                    if (migrationsByStart.containsKey((int) startVersion)) {
                                        Map targets = (Map) migrationsByStart.get((int) startVersion);
                                        if (targets == null) {
                                            // A start version mapped to null is treated through
                                            // no0.i, so the end-version lookup never runs on null.
                                            targets = no0.i;
                                        }
                                        containsKey = targets.containsKey((int) endVersion);
                                    } else {
                                        containsKey = false;
                                    }
                                    if (!containsKey) {
                                        migrationContainer.c(autoMigration);
                                    }
                                }
                                // database.f() maps each DAO class to the converter classes it
                                // needs. Each converter class is matched against typeConverters
                                // from the last entry to the first, the same way as the specs. A
                                // match is stored in database.i; a miss makes k72.n report the
                                // converter and DAO names and get() return null.
                                LinkedHashMap requiredConverters = database.f();
                                boolean[] usedConverters = new boolean[typeConverters.size()];
                                for (Map.Entry entry : (Set<Map.Entry>) requiredConverters.entrySet()) {
                                    zx daoClass = (zx) entry.getKey();
                                    for (zx converterClass : (List<zx>) entry.getValue()) {
                                        int converterIndex = typeConverters.size() - 1;
                                        search: {
                                            if (converterIndex >= 0) {
                                                while (true) {
                                                    int previous = converterIndex - 1;
                                                    if (converterClass.d(typeConverters.get(converterIndex))) {
                                                        usedConverters[converterIndex] = true;
                                                        break search;
                                                    }
                                                    if (previous < 0) {
                                                        break;
                                                    }
                                                    converterIndex = previous;
                                                }
                                            }
                                            converterIndex = -1;
                                        }
                                        if (converterIndex >= 0) {
                                            Object converter = typeConverters.get(converterIndex);
                                            converterClass.getClass();
                                            converter.getClass();
                                            database.i.put(converterClass, converter);
                                            continue;
                                        }
                                        k72.n("A required type converter (", converterClass.b(), ") for ", daoClass.b(),
                                                " is missing in the database configuration.");
                                        return null;
                                    }
                                }
                                // Every provided converter must have been needed by some DAO; the
                                // first unneeded one found, scanning from the end, throws
                                // IllegalArgumentException. Unlike the spec check, this failure
                                // throws rather than returning null.
                                int unusedIndex = typeConverters.size() - 1;
                                if (unusedIndex >= 0) {
                                    while (true) {
                                        int previous = unusedIndex - 1;
                                        if (!usedConverters[unusedIndex]) {
                                            String message = "Unexpected type converter " + typeConverters.get(unusedIndex)
                                                    + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.";
                                            throw new IllegalArgumentException(message);
                                        }
                                        if (previous < 0) {
                                            break;
                                        }
                                        unusedIndex = previous;
                                    }
                                }
                                // The transaction executor m04 wraps the same query executor,
                                // together with a new ArrayDeque and a new lock object, so
                                // transactions and queries draw on one underlying executor.
                                database.c = queryExecutor;
                                m04 transactionExecutor = new m04();
                                transactionExecutor.i = queryExecutor;
                                transactionExecutor.j = new ArrayDeque<>();
                                transactionExecutor.l = new Object();
                                database.d = transactionExecutor;
                                Executor internalQueryExecutor = database.c;
                                // nd1.P is called with the name of the field that was found null;
                                // throw null is reached only if it returns.
                                if (internalQueryExecutor == null) {
                                    nd1.P("internalQueryExecutor");
                                    throw null;
                                }
                                // database.a gets a scope built by hw1.b from the query executor
                                // (adapted by ib0.C) combined with do1.j(). Its context, read
                                // through i, is then combined with the adapted transaction
                                // executor to form database.b.
                                o70 coroutineContext = (database.a = hw1.b(ts.E(ib0.C(internalQueryExecutor), do1.j()))).i;
                                m04 internalTransactionExecutor = database.d;
                                if (internalTransactionExecutor == null) {
                                    nd1.P("internalTransactionExecutor");
                                    throw null;
                                }
                                database.b = coroutineContext.l(ib0.C(internalTransactionExecutor));
                                fc0 manager1 = database.e;
                                if (manager1 == null) {
                                    nd1.P("connectionManager");
                                    throw null;
                                }
                                // Starting from the manager's open helper, this walks through cg0
                                // wrappers, where each a() yields the wrapped helper. It stops at
                                // the first wr2 or yields null at the first helper that is neither
                                // wr2 nor cg0.
                                pn3 helper = (pn3) manager1.e;
                                unwrap: {
                                    if (helper != null) {
                                        while (true) {
                                            if (helper instanceof wr2) {
                                                break unwrap;
                                            }
                                            if (!(helper instanceof cg0)) {
                                                break;
                                            }
                                            helper = ((cg0) helper).a();
                                        }
                                    }
                                    helper = null;
                                }
                                wr2 prePackagedHelper = (wr2) helper;
                                fc0 manager2 = database.e;
                                if (manager2 == null) {
                                    nd1.P("connectionManager");
                                    throw null;
                                }
                                // The same walk then looks for a yj. Whether one is found or not,
                                // the built database is returned.
                                pn3 autoClosingHelper = (pn3) manager2.e;
                                if (autoClosingHelper != null) {
                                    while (true) {
                                        if (autoClosingHelper instanceof yj) {
                                            yj autoCloser = (yj) autoClosingHelper;
                                            return database;
                                        }
                                        if (!(autoClosingHelper instanceof cg0)) {
                                            break;
                                        }
                                        autoClosingHelper = ((cg0) autoClosingHelper).a();
                                    }
                                }
                                autoClosingHelper = null;
                                yj autoCloser = (yj) autoClosingHelper;
                                return database;
                            }
                            // Reached only when database.c() threw qe2. A second manager is built
                            // with a p03 delegate and the same configuration and callbacks, a q03
                            // wrapper around a zj1 callback is passed with the callbacks list to
                            // fz.I0, and qe2 is thrown, so this path never returns a database.
                            fc0 legacyManager = new fc0();
                            legacyManager.a = configuration;
                            legacyManager.b = new p03(-1, "", "");
                            legacyManager.c = callbacks;
                            zj1 legacyCallback = new zj1((byte) 14);
                            legacyCallback.j = legacyManager;
                            q03 callbackWrapper = new q03();
                            callbackWrapper.a = legacyCallback;
                            fz.I0(callbacks, callbackWrapper);
                            throw new qe2(0);
                        }
                        xp0.l("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                        return null;
                    }
                case 1:
                    {
                        // The selection store is a thin wrapper around the data store obtained
                        // from playlistSelectionDataStoreProvider.
                        ga0 dataStore = (ga0) this.component.playlistSelectionDataStoreProvider.get();
                        dataStore.getClass();
                        PlaylistSelectionStore store = new PlaylistSelectionStore();
                        store.dataStore = dataStore;
                        return store;
                    }
                case 2:
                    {
                        Context context = this.component.applicationContextModule.a;
                        // The three data-store branches each take one entry of
                        // $$delegatedProperties: index 1 here, index 3 for sources and index 2 for
                        // settings. The delegate is passed the application context.
                        return DataStores.playlistSelectionDataStoreDelegate.a(context, DataStores.$$delegatedProperties[1]);
                    }
                case 3:
                    {
                        // The local media repository is wrapped in a me3, and the map-building
                        // loop below iterates that collection.
                        LocalMediaRepository repository = (LocalMediaRepository) this.component.localMediaRepositoryProvider.get();
                        me3 repositories = new me3(repository);
                        SettingsKeys settings = (SettingsKeys) this.component.settingsKeysProvider.get();
                        settings.getClass();
                        AppContainer container = new AppContainer();
                        // The container gets its own scope, built from do1.j() and the gi0.a
                        // dispatcher, and it is later used for the h12.L work and for the shared
                        // state flows.
                        container.scope = hw1.b(ts.E(do1.j(), gi0.a));
                        // The map capacity comes from wv1.s applied to gz.g0 of the collection
                        // with 10, raised to at least 16. A small result such as 2 becomes 16.
                        int capacity = wv1.s(gz.g0(repositories, 10));
                        int mapCapacity = capacity >= 16 ? capacity : minMapCapacity;
                        LinkedHashMap sources = new LinkedHashMap<>(mapCapacity);
                        w44 iterator = repositories.h_2();
                        // Maps each repository by its sourceType, stopping when the zf1 cursor's j
                        // flag is set. A later repository with the same sourceType would replace
                        // the earlier one.
                        while (true) {
                            zf1 cursor = (zf1) iterator;
                            if (cursor.j) {
                                break;
                            }
                            Object source = cursor.next();
                            sources.put(((LocalMediaRepository) source).sourceType, source);
                        }
                        // sources must be set before the availableSourceTypes filter and sourceFor
                        // read it.
                        container.sources = sources;
                        // available keeps RequestKey entries in enum declaration order, limited to
                        // those with a source in the map; with only the local repository it holds
                        // just that repository's type.
                        u0 sourceTypes = RequestKey.getEntries();
                        ArrayList available = new ArrayList<>();
                        for (Object sourceType : sourceTypes) {
                            if (container.sources.containsKey((RequestKey) sourceType)) {
                                available.add(sourceType);
                            }
                        }
                        container.availableSourceTypes = available;
                        // The selected type starts from the settings defaults rather than from the
                        // stored settings. currentSource is resolved from that start value right
                        // away.
                        tk3 selectedSource = tc4.b(SettingsKeys.DEFAULTS.defaultSourceType);
                        container.mutableSelectedSourceType = selectedSource;
                        wv2 selectedSourceType = h12.j(selectedSource);
                        container.selectedSourceType = selectedSourceType;
                        container.currentSource = container.sourceFor((RequestKey) selectedSource.getValue());
                        tk3 loading = container.mutableLoading = tc4.b(Boolean.FALSE);
                        // h12.L receives the container scope and a je2 built from settings and the
                        // container; its last argument is 3.
                        h12.L(container.scope, null, new je2((byte) 4, null, settings, container), 3);
                        // status follows selectedSourceType through the zo2 variant 0, and h12.a0
                        // turns it into a state in the container scope. Until the flow supplies a
                        // value, that state holds a StatusMessage carrying the default string
                        // resource.
                        vv statusFlow = tw0.a(selectedSourceType, new zo2(null, container, (byte) 0));
                        p60 scope = container.scope;
                        StringResourceText defaultText = new StringResourceText(2131493292);
                        StatusMessage initialStatus = new StatusMessage();
                        initialStatus.text = defaultText;
                        container.status = h12.a0(statusFlow, scope, sharingStarted, initialStatus);
                        // sourceContent and sourceDetails are derived the same way from
                        // selectedSourceType, using zo2 variants 1 and 2, and have no h12.a0 start
                        // value.
                        container.sourceContent = tw0.a(selectedSourceType, new zo2(null, container, (byte) 1));
                        container.sourceDetails = tw0.a(selectedSourceType, new zo2(null, container, (byte) 2));
                        // combinedState merges the loading flag with the selected type through
                        // uk2.s and oa0, maps the pair through zo2 variant 3, and starts from
                        // si3.a.
                        container.combinedState = h12.a0(
                                tw0.a(uk2.s(loading, selectedSourceType, new oa0(3, null, (byte) 1)),
                                        new zo2(null, container, (byte) 3)),
                                container.scope, sharingStarted, initialItems);
                        // The listener list is created last. The QualityTracker branch appends to
                        // it, so it must exist before that branch obtains this container.
                        container.listeners = new ArrayList<>();
                        return container;
                    }
                case 4:
                    {
                        AppComponent component = this.component;
                        Context context = component.applicationContextModule.a;
                        SourceStore sourceStore = (SourceStore) component.sourceStoreProvider.get();
                        PlaylistDao playlistDao = this.component.playlistDao();
                        MediaLibrary mediaLibrary = this.component.mediaLibrary();
                        NotificationPlaybackNotifier notifier = (NotificationPlaybackNotifier) this.component.playbackNotifierProvider.get();
                        LocalFileAccess fileAccess = (LocalFileAccess) this.component.localFileAccessProvider.get();
                        SettingsKeys settings = (SettingsKeys) this.component.settingsKeysProvider.get();
                        sourceStore.getClass();
                        notifier.getClass();
                        fileAccess.getClass();
                        settings.getClass();
                        LocalMediaRepository repository = new LocalMediaRepository();
                        repository.context = context;
                        repository.playlistDao = playlistDao;
                        repository.mediaLibrary = mediaLibrary;
                        repository.playbackNotifier = notifier;
                        repository.fileAccess = fileAccess;
                        repository.settings = settings;
                        // The repository gets its own scope, built from do1.j() and the gi0.a
                        // dispatcher; items is shared in it.
                        p60 scope = repository.scope = hw1.b(ts.E(do1.j(), gi0.a));
                        // The repository registers itself as the LOCAL_FILE source; the
                        // AppContainer branch keys its sources map by this value.
                        repository.sourceType = RequestKey.LOCAL_FILE;
                        mi3 cache = new mi3();
                        repository.cache = cache;
                        // items reads the source store's entries through PlaylistFlow variant 21
                        // together with the repository, and is shared in the repository's scope
                        // starting from si3.a.
                        qf sourceEntries = sourceStore.entries;
                        PlaylistFlow itemsFlow = new PlaylistFlow((byte) 21);
                        itemsFlow.j = sourceEntries;
                        itemsFlow.k = repository;
                        repository.items = h12.a0(itemsFlow, scope, sharingStarted, initialItems);
                        // The repository exposes the notifier's state and read-only event streams
                        // as they are, so its listeners see the same emissions as the notifier's.
                        repository.notifierState = notifier.state;
                        repository.startEvents = notifier.startEvents;
                        repository.stopEvents = notifier.stopEvents;
                        repository.nextEvents = notifier.nextEvents;
                        repository.previousEvents = notifier.previousEvents;
                        repository.errorEvents = notifier.errorEvents;
                        return repository;
                    }
                case 5:
                    {
                        ga0 dataStore = (ga0) this.component.sourceDataStoreProvider.get();
                        dataStore.getClass();
                        SourceStore store = new SourceStore();
                        store.dataStore = dataStore;
                        // The refresh counter starts at 0. entries combines the stored data,
                        // wrapped in fr, with that counter through uk2.s and rf1.
                        tk3 refreshCounter = store.refreshCounter = tc4.b(zero);
                        cw0 data = dataStore.b();
                        fr dataFlow = new fr((byte) 3);
                        dataFlow.j = data;
                        store.entries = uk2.s(dataFlow, refreshCounter, new rf1(3, null));
                        return store;
                    }
                case 6:
                    {
                        Context context = this.component.applicationContextModule.a;
                        return DataStores.sourceDataStoreDelegate.a(context, DataStores.$$delegatedProperties[3]);
                    }
                case 7:
                    {
                        Context context = this.component.applicationContextModule.a;
                        NotificationPlaybackNotifier notifier = new NotificationPlaybackNotifier();
                        notifier.context = context;
                        // The state starts at INITIAL_STATE. mutableState keeps the writable
                        // holder, while state is the read-only view made by h12.j.
                        notifier.state = h12.j(notifier.mutableState = tc4.b(NotificationPlaybackNotifier.INITIAL_STATE));
                        // Each of the five event streams is created by hw1.g(1, 5, null). The
                        // mutable one is kept under a mutable name, and only a uv2 view of it is
                        // published.
                        hd3 startEvents = notifier.mutableStartEvents = hw1.g(1, 5, null);
                        notifier.startEvents = new uv2(startEvents, null);
                        hd3 stopEvents = notifier.mutableStopEvents = hw1.g(1, 5, null);
                        notifier.stopEvents = new uv2(stopEvents, null);
                        hd3 nextEvents = notifier.mutableNextEvents = hw1.g(1, 5, null);
                        notifier.nextEvents = new uv2(nextEvents, null);
                        hd3 previousEvents = notifier.mutablePreviousEvents = hw1.g(1, 5, null);
                        notifier.previousEvents = new uv2(previousEvents, null);
                        hd3 errorEvents = notifier.mutableErrorEvents = hw1.g(1, 5, null);
                        notifier.errorEvents = new uv2(errorEvents, null);
                        return notifier;
                    }
                case 8:
                    {
                        Context context = this.component.applicationContextModule.a;
                        LocalFileAccess fileAccess = new LocalFileAccess();
                        // File access needs only the application context.
                        fileAccess.context = context;
                        return fileAccess;
                    }
                case 9:
                    {
                        ga0 dataStore = (ga0) this.component.settingsDataStoreProvider.get();
                        dataStore.getClass();
                        SettingsKeys settings = new SettingsKeys();
                        settings.dataStore = dataStore;
                        cw0 data = dataStore.b();
                        i03 settingsFlow = new i03((byte) 3);
                        settingsFlow.j = data;
                        settingsFlow.k = settings;
                        settings.values = settingsFlow;
                        return settings;
                    }
                case 10:
                    {
                        Context context = this.component.applicationContextModule.a;
                        return DataStores.settingsDataStoreDelegate.a(context, DataStores.$$delegatedProperties[2]);
                    }
                case 11:
                    {
                        Context context = this.component.applicationContextModule.a;
                        MediaFileFilter fileFilter = new MediaFileFilter();
                        fileFilter.context = context;
                        // The audio set has 13 lowercase extensions without dots, and the playlist
                        // set has m3u and m3u8. Both arrays are passed through ng.H0.
                        fileFilter.audioExtensions = ng.H0(new String[]{"mp3", "flac", "ogg", "oga", "opus", "m4a", "m4b",
                                "aac", "wav", "wma", "aif", "aiff", "mp4"});
                        fileFilter.playlistExtensions = ng.H0(new String[]{"m3u", "m3u8"});
                        return fileFilter;
                    }
                case 12:
                    {
                        AppComponent component = this.component;
                        Context context = component.applicationContextModule.a;
                        SourceStore sourceStore = (SourceStore) component.sourceStoreProvider.get();
                        SettingsKeys settings = (SettingsKeys) this.component.settingsKeysProvider.get();
                        MediaFileFilter fileFilter = (MediaFileFilter) this.component.mediaFileFilterProvider.get();
                        MediaMetadataReader metadataReader = (MediaMetadataReader) this.component.metadataReaderProvider.get();
                        ArtworkLoader artworkLoader = (ArtworkLoader) this.component.artworkLoaderProvider.get();
                        PlaylistDao playlistDao = this.component.playlistDao();
                        MediaLibrary mediaLibrary = this.component.mediaLibrary();
                        PlaylistSelectionStore selectionStore = (PlaylistSelectionStore) this.component.playlistSelectionStoreProvider.get();
                        sourceStore.getClass();
                        settings.getClass();
                        fileFilter.getClass();
                        metadataReader.getClass();
                        artworkLoader.getClass();
                        selectionStore.getClass();
                        LocalFileSource source = new LocalFileSource();
                        source.context = context;
                        source.sourceStore = sourceStore;
                        source.settings = settings;
                        source.fileFilter = fileFilter;
                        source.metadataReader = metadataReader;
                        source.artworkLoader = artworkLoader;
                        source.playlistDao = playlistDao;
                        source.mediaLibrary = mediaLibrary;
                        source.playlistSelectionStore = selectionStore;
                        // type and sourceType are both LOCAL_FILE. The registry keys its map by
                        // sourceType, and the training session keys its map by that value's
                        // name().
                        RequestKey type = source.type = RequestKey.LOCAL_FILE;
                        kn3 supervisor = do1.j();
                        me0 defaultDispatcher = gi0.a;
                        // This scope combines do1.j() with rd0.k, not with the gi0.a dispatcher
                        // the repository and container scopes use.
                        source.scope = hw1.b(ts.E(supervisor, rd0.k));
                        // The scan state starts at vo3.a; mutableScanState is the writable holder
                        // and scanState its read-only view.
                        tk3 scanState = source.mutableScanState = tc4.b(initialState);
                        source.sourceType = type;
                        source.scanState = h12.j(scanState);
                        return source;
                    }
                case 13:
                    {
                        Context context = this.component.applicationContextModule.a;
                        MediaMetadataReader metadataReader = new MediaMetadataReader();
                        metadataReader.context = context;
                        return metadataReader;
                    }
                case 14:
                    {
                        Context context = this.component.applicationContextModule.a;
                        ArtworkLoader artworkLoader = new ArtworkLoader();
                        artworkLoader.context = context;
                        return artworkLoader;
                    }
                case 15:
                    {
                        AppContainer container = (AppContainer) this.component.appContainerProvider.get();
                        LocalFileSource source = (LocalFileSource) this.component.localFileSourceProvider.get();
                        // The registry's source collection holds just the local file source, so
                        // sourcesByType has one entry, keyed by LOCAL_FILE.
                        me3 sources = new me3(source);
                        Optional optional = Optional.empty();
                        container.getClass();
                        optional.getClass();
                        MediaSourceRegistry registry = new MediaSourceRegistry();
                        registry.container = container;
                        registry.scope = hw1.b(ts.E(do1.j(), gi0.a));
                        int capacity = wv1.s(gz.g0(sources, 10));
                        int mapCapacity = capacity >= 16 ? capacity : minMapCapacity;
                        LinkedHashMap sourcesByType = new LinkedHashMap<>(mapCapacity);
                        w44 iterator = sources.h_2();
                        while (true) {
                            zf1 cursor = (zf1) iterator;
                            if (cursor.j) {
                                break;
                            }
                            Object element = cursor.next();
                            sourcesByType.put(((LocalFileSource) element).sourceType, element);
                        }
                        registry.sources = sourcesByType;
                        // Optional.empty() gives null from orElse(null), so this branch builds the
                        // registry.
                        if (optional.orElse(null) == null) {
                            // status follows the container's selected type through d6, shared in
                            // the registry scope and starting from vo3.a.
                            registry.status = h12.a0(tw0.a(registry.container.selectedSourceType, new d6((byte) 2, null, registry)),
                                    registry.scope, sharingStarted, initialState);
                            // scanState is a read-only view of a new holder that also starts at
                            // vo3.a.
                            registry.scanState = h12.j(tc4.b(initialState));
                            return registry;
                        }
                        be0.r();
                        return null;
                    }
                case 16:
                    {
                        PlaybackStore playbackStore = this.component.playbackStore();
                        SettingsKeys settings = (SettingsKeys) this.component.settingsKeysProvider.get();
                        settings.getClass();
                        PlaybackPersistence persistence = new PlaybackPersistence();
                        persistence.playbackStore = playbackStore;
                        persistence.settings = settings;
                        kn3 supervisor = do1.j();
                        me0 defaultDispatcher = gi0.a;
                        // The persistence scope combines do1.j() with the result of D(1) on rd0.k,
                        // so its dispatcher differs from the other scopes.
                        persistence.scope = hw1.b(ts.E(supervisor, rd0.k.D(1)));
                        // A da2 instance is stored as the persistence object's lock.
                        persistence.lock = new da2();
                        return persistence;
                    }
                case 17:
                    {
                        AppDatabase database = (AppDatabase) this.component.appDatabaseProvider.get();
                        database.getClass();
                        // The DAO comes from the database built by the first branch via
                        // appDatabaseProvider; the pattern and stage flows use the DAO's own
                        // database reference.
                        TrainingDao_Impl trainingDao = database.trainingDao();
                        mb3.i(trainingDao);
                        TrainingRepository repository = new TrainingRepository();
                        repository.trainingDao = trainingDao;
                        AppDatabase patternDatabase = trainingDao.database;
                        String[] patternTables = {"training_pattern"};
                        wy3 patternQuery = new wy3((byte) 0);
                        // Each query is tied to its single table name through u3.y:
                        // "training_pattern" for the patterns and "training_stage" for the stages.
                        qf patterns = u3.y(patternDatabase, patternTables, patternQuery);
                        AppDatabase stageDatabase = trainingDao.database;
                        String[] stageTables = {"training_stage"};
                        wy3 stageQuery = new wy3((byte) 1);
                        // trainingData pairs the latest patterns and stages through uk2.s with the
                        // vp combiner variant 2.
                        repository.trainingData = uk2.s(patterns, u3.y(stageDatabase, stageTables, stageQuery),
                                new vp(3, null, (byte) 2));
                        return repository;
                    }
                case 18:
                    {
                        AppComponent component = this.component;
                        Context context = component.applicationContextModule.a;
                        SettingsKeys settings = (SettingsKeys) component.settingsKeysProvider.get();
                        TrainingRepository trainingRepository = (TrainingRepository) this.component.trainingRepositoryProvider.get();
                        LocalFileSource source = (LocalFileSource) this.component.localFileSourceProvider.get();
                        me3 sources = new me3(source);
                        AppContainer container = (AppContainer) this.component.appContainerProvider.get();
                        settings.getClass();
                        trainingRepository.getClass();
                        container.getClass();
                        TrainingSession session = new TrainingSession();
                        session.context = context;
                        session.settings = settings;
                        session.trainingRepository = trainingRepository;
                        session.appContainer = container;
                        int capacity = wv1.s(gz.g0(sources, 10));
                        int mapCapacity = capacity >= 16 ? capacity : minMapCapacity;
                        LinkedHashMap sourcesByName = new LinkedHashMap<>(mapCapacity);
                        w44 iterator = sources.h_2();
                        while (true) {
                            zf1 cursor = (zf1) iterator;
                            if (cursor.j) {
                                break;
                            }
                            Object element = cursor.next();
                            // Sources are keyed by the enum constant's name() string, so the local
                            // file source is stored under "LOCAL_FILE".
                            sourcesByName.put(((LocalFileSource) element).sourceType.name(), element);
                        }
                        session.sourcesByName = sourcesByName;
                        return session;
                    }
                case 19:
                    {
                        Context context = this.component.applicationContextModule.a;
                        NotificationHelper notifications = new NotificationHelper();
                        notifications.context = context;
                        // getClass() here stops with a NullPointerException if the notification
                        // service is unavailable, before the cast.
                        Object systemService = context.getSystemService("notification");
                        systemService.getClass();
                        NotificationManager manager = (NotificationManager) systemService;
                        notifications.notificationManager = manager;
                        String runningName = context.getString(2131493152);
                        // Both channels use importance 2, NotificationManager.IMPORTANCE_LOW, with
                        // names and descriptions from string resources. Creating a channel whose
                        // id already exists, as on a later call of this branch, keeps the channel
                        // and only updates its name and description.
                        NotificationChannel runningChannel = new NotificationChannel("calretor_running", runningName, 2);
                        runningChannel.setDescription(context.getString(2131493153));
                        manager.createNotificationChannel(runningChannel);
                        String scanName = context.getString(2131493154);
                        // The scan channel is registered separately under "calretor_scan", so
                        // notifications posted to the two ids can be controlled apart.
                        NotificationChannel scanChannel = new NotificationChannel("calretor_scan", scanName, 2);
                        scanChannel.setDescription(context.getString(2131493155));
                        manager.createNotificationChannel(scanChannel);
                        return notifications;
                    }
                case 20:
                    {
                        Context context = this.component.applicationContextModule.a;
                        MotionSensors sensors = new MotionSensors();
                        Object systemService = context.getSystemService("sensor");
                        systemService.getClass();
                        SensorManager manager = (SensorManager) systemService;
                        sensors.sensorManager = manager;
                        // Type 19 is Sensor.TYPE_STEP_COUNTER and type 1 is
                        // Sensor.TYPE_ACCELEROMETER. getDefaultSensor returns null when the device
                        // lacks the sensor, so either field may be null.
                        sensors.stepCounter = manager.getDefaultSensor(19);
                        sensors.accelerometer = manager.getDefaultSensor(1);
                        je2 producer = new je2((byte) 18, null, sensors);
                        jo0 emptyContext = jo0.i;
                        es overflow = es.SUSPEND;
                        // readings is built by gu from a je2 producer over the sensors object,
                        // with the empty context jo0.i, capacity argument -2 and the SUSPEND
                        // overflow policy.
                        sensors.readings = new gu(producer, emptyContext, -2, overflow);
                        return sensors;
                    }
                case 21:
                    // The session state has no dependencies and is created directly.
                    return new SessionState();
                case 22:
                    {
                        PlaylistDao playlistDao = this.component.playlistDao();
                        AppContainer container = (AppContainer) this.component.appContainerProvider.get();
                        PlaylistSelectionStore selectionStore = (PlaylistSelectionStore) this.component.playlistSelectionStoreProvider.get();
                        container.getClass();
                        selectionStore.getClass();
                        QualityTracker tracker = new QualityTracker();
                        tracker.playlistDao = playlistDao;
                        tracker.container = container;
                        tracker.selectionStore = selectionStore;
                        pd2 cache = new pd2(0);
                        // The tracker's pd2 cache starts with an fg(20), an empty HashMap and an
                        // empty HashSet, and results starts at lv2.i.
                        cache.i = new fg(20);
                        cache.j = new HashMap<>();
                        cache.k = new HashSet<>();
                        tracker.cache = cache;
                        tracker.results = lv2.i;
                        // The tracker registers a y52 listener in the container's listener list,
                        // so each call of this branch adds one more listener to the same container
                        // if the provider returns the same container.
                        y52 listener = new y52((byte) 28);
                        listener.j = tracker;
                        container.listeners.add(listener);
                        // The thresholds pair 0 with Quality.Good and 5 with Quality.Fair, in that
                        // order, and are passed to ib0.L.
                        lk2[] thresholds = new lk2[2];
                        Quality good = Quality.Good;
                        thresholds[0] = new lk2(zero, good);
                        Integer five = 5;
                        Quality fair = Quality.Fair;
                        thresholds[1] = new lk2(five, fair);
                        tracker.thresholds = ib0.L(thresholds);
                        return tracker;
                    }
                case 23:
                    {
                        Context context = this.component.applicationContextModule.a;
                        AudioFocusHelper audioFocus = new AudioFocusHelper();
                        // The class-based getSystemService can return null when no AudioManager is
                        // available, and no null check is made here.
                        audioFocus.audioManager = context.getSystemService(AudioManager.class);
                        // Focus gain 3 is AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK; usage 13 is
                        // USAGE_ASSISTANCE_SONIFICATION and content type 4 is
                        // CONTENT_TYPE_SONIFICATION.
                        audioFocus.focusRequest = new AudioFocusRequest.Builder(3)
                                .setAudioAttributes(new AudioAttributes.Builder().setUsage(13).setContentType(4).build())
                                .build();
                        audioFocus.lock = new da2();
                        return audioFocus;
                    }
                default:
                    // The byte id widens to int, so the error message is the plain number, such as
                    // 24.
                    throw new AssertionError(id);
            }
        } catch (Throwable throwable) {
            // throw is applied to sneakyThrow's declared return type only to satisfy the compiler;
            // sneakyThrow itself throws the caught object, so errors and checked exceptions
            // propagate with their original type and stack trace.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from the reflective constructor call without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is erased at run time,
        // so no check is made and the given throwable is thrown as is.
        throw (T) thrown;
    }
}
