/*
 * Implements several unrelated interfaces in one class. Each method casts the shared value field
 * to the kind of object it needs, so a method works only on an instance built with a matching
 * value. The type code picks what the int constructor puts in value and what toString returns.
 * getInstance lazily builds one shared holder of type 2 under LOCK, with a SessionManager that
 * holds the application context and its content resolver. The remaining methods work with bitmap
 * writers, query-string building, view transforms, dependency bindings, a registration queue,
 * media session checks, Parcel writes and tagged group output.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Parcel;
import android.provider.Settings;

import app.calretor.CalretorApp;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;

public final class ObjectHolder implements BitmapEncoder, Bucketer, ConfigProvider, TrimCallback {

    /**
     * Written only inside getInstance while LOCK is held; volatile makes the finished holder
     * visible to other threads.
     */
    public static volatile ObjectHolder instance;

    public final int type;
    /**
     * Holds the object that this instance's methods cast to. A call on an instance whose value is
     * of another kind fails with ClassCastException.
     */
    public Object value;

    /**
     * Type 0 holder of a 3x3 matrix as nine floats. The first three values are the first column of
     * the Bradford cone-response matrix, so the matrix is laid out column by column.
     */
    public static final ObjectHolder BRADFORD = new ObjectHolder(0, new float[]{
       0.8951f, -0.7502f,  0.0389f,
       0.2664f,  1.7135f, -0.0685f,
      -0.1614f,  0.0367f,  1.0296f
    });

    public static final GuardLock guard = new GuardLock(1);

    /**
     * Guards the null check and creation of instance in getInstance.
     */
    public static final Object LOCK = new Object();

    /**
     * Leaves value null whatever the flag is, so the caller can set value itself afterwards.
     */
    public ObjectHolder(int type, boolean noInit) {
        this.type = type;
    }

    public ObjectHolder(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    /**
     * Fixes the type at 19 and stores the given binding set as value.
     */
    public ObjectHolder(BindingSet set, Owner owner) {
        type = 19;

        this.value = set;
    }

    /**
     * Type 0 prints "Bradford" and type 22 prints its depth-sorted set. Every other type falls
     * back to Object's default text.
     */
    @Override
    public String toString() {
        switch (type) {
            case 0:
                return "Bradford";
            case 22:
                return ((DepthSortedSet) value).toString();
        }
        return super.toString();
    }

    /**
     * Fills value by type: 20 gets a ConfigHolder(28), 16 an ArrayHolder, 26 null, and 22 a
     * DepthSortedSet over a Pool(7). Every other code gets an AtomicInteger starting at 0.
     */
    public ObjectHolder(int type) {
        this.type = type;

        switch (type) {
            case 20:
                value = new ConfigHolder(28);
                break;
            case 16:
                value = new ArrayHolder();
                break;
            case 26:
                value = null;
                break;
            case 22:
                // Runs before the pool and set are built, so they are created after FloatPacker
                // has been configured.
                FloatPacker.configure(SyncMode.NONE, Policy.DEFAULT);
                final Pool pool = new Pool(7);
                value = new DepthSortedSet(pool);
                break;
            default:
                value = new AtomicInteger(0);
        }
    }

    /**
     * The whole check runs inside the lock, so concurrent first calls create just one holder and
     * all get the same one.
     */
    public static ObjectHolder getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                Context c = context.getApplicationContext();
                // Uses the constructor that skips the default AtomicInteger, because value is
                // replaced with the session manager right after.
                ObjectHolder holder = new ObjectHolder(2, false);
                SessionManager manager = new SessionManager(5);
                manager.first = c;
                manager.second = c.getContentResolver();
                holder.value = manager;
                instance = holder;
            }
            return instance;
        }
    }

    /**
     * Hands the bitmap to the writer held in value, together with its byte size from MediaUtil.
     */
    @Override
    public void encodeBitmap(final CacheKey key, final Bitmap bitmap, final Map extras) {
        ((BitmapWriter) value)
                .write(key, bitmap, extras, MediaUtil.getBitmapByteCount(bitmap));
    }

    /**
     * Rounds down to a multiple of five. Example: 17.3 / 5 = 3.46, which floors to 3 and gives 15.
     * For -2 the quotient -0.4 floors to -1 and gives -5, so negatives move away from zero.
     */
    @Override
    public Integer bucketByFive(Object value) {
        float roundedDown = (float) Math.floor(((Number) value).floatValue() / 5.0F) * 5.0F;
        return (int) roundedDown;
    }

    /**
     * Writes escaped key=value pairs joined by the separator in value, with no separator before
     * the first pair or after the last. An empty iterator appends nothing. Example: two entries
     * a=1 and b=2 with separator & give a=1&b=2.
     */
    public void appendEntries(final StringBuilder builder, final Iterator entries) throws IOException {
        final DispatchKey queryModifier = (DispatchKey) value;
        if (entries.hasNext()) {
            final Map.Entry entry = (Map.Entry) entries.next();
            builder.append(DispatchKey.escape(entry.getKey()));
            builder.append("=");
            builder.append(DispatchKey.escape(entry.getValue()));
            while (entries.hasNext()) {
                builder.append(queryModifier.separator);
                final Map.Entry entry2 = (Map.Entry) entries.next();
                builder.append(DispatchKey.escape(entry2.getKey()));
                builder.append("=");
                builder.append(DispatchKey.escape(entry2.getValue()));
            }
        }
    }

    /**
     * Builds a config with 8000 ms connect and read timeouts. This holder's ConfigHolder becomes
     * the primary, and a fresh ConfigHolder(28) becomes the secondary.
     */
    @Override
    public PlayerConfig createConfig() {
        ConfigHolder config = (ConfigHolder) value;
        PlayerConfigImpl impl = new PlayerConfigImpl(true);
        impl.connectTimeoutMs = 8000;
        impl.readTimeoutMs = 8000;
        impl.primary = config;
        impl.secondary = new ConfigHolder(28);
        return impl;
    }

    /**
     * Moving to the origin, scaling, then moving back makes the scale pivot on the origin point
     * rather than on (0, 0). Changing the order would shift the content.
     */
    public void transformOrigin(float scaleX, float scaleY, long origin) {
        final Transform transform = ((ConfigHolder) value).transform();
        transform.translate(Offset.getX(origin), Offset.getY(origin));
        transform.scale(scaleX, scaleY);
        transform.translate(-Offset.getX(origin), -Offset.getY(origin));
    }

    public void translate(float offsetX, float offsetY) {
        final Transform transform = ((ConfigHolder) this.value).transform();
        transform.translate(offsetX, offsetY);
    }

    /**
     * Shrinks the stored size by the insets and shifts the transform by left and top. Example:
     * size 100x50 with insets 10, 5, 20, 5 gives 70x40 and a shift of (10, 5). If either side
     * would go negative, Check.fail is called and neither the size nor the transform changes.
     */
    public void updateBounds(float left, float top, float right, float bottom) {
        final ConfigHolder config = ((ConfigHolder) this.value);
        final Transform transform = config.transform();
        float width = PackedSize.getWidth(config.size()) - (right + left);
        float height = PackedSize.getHeight(config.size()) - (bottom + top);
        long expectedSize = SizeUtil.pack(width, height);
        if (PackedSize.getWidth(expectedSize) >= 0.0f && PackedSize.getHeight(expectedSize) >= 0.0f) {
            config.setSize(expectedSize);
            transform.translate(left, top);
        } else {
            Check.fail("Width and height must be greater than or equal to zero");
        }
    }

    /**
     * value must be the application object. Each provider slot is bound through Formats.bindAt
     * with the set and its own index. The calls run in the order written, not by index, after self
     * and appRef have been set.
     */
    public BindingSet buildBindings() {
        CalretorApp app = (CalretorApp) value;
        AppRef ref = new AppRef();
        ref.app = app;
        BindingSet set = new BindingSet();
        set.self = set;
        set.appRef = ref;
        set.provider0 = Formats.bindAt(set, 0);
        set.provider2 = Formats.bindAt(set, 2);
        set.provider1 = Formats.bindAt(set, 1);
        set.provider6 = Formats.bindAt(set, 6);
        set.provider5 = Formats.bindAt(set, 5);
        set.provider7 = Formats.bindAt(set, 7);
        set.provider8 = Formats.bindAt(set, 8);
        set.provider10 = Formats.bindAt(set, 10);
        set.provider9 = Formats.bindAt(set, 9);
        set.provider4 = Formats.bindAt(set, 4);
        set.provider3 = Formats.bindAt(set, 3);
        set.provider11 = Formats.bindAt(set, 11);
        set.provider13 = Formats.bindAt(set, 13);
        set.provider14 = Formats.bindAt(set, 14);
        set.provider12 = Formats.bindAt(set, 12);
        set.provider15 = Formats.bindAt(set, 15);
        set.provider16 = Formats.bindAt(set, 16);
        set.provider17 = Formats.bindAt(set, 17);
        set.provider18 = Formats.bindAt(set, 18);
        set.provider19 = Formats.bindAt(set, 19);
        set.provider20 = Formats.bindAt(set, 20);
        return set;
    }

    /**
     * If the queue reports state 1, this returns an already finished ReadyResult(true). Otherwise
     * it returns a deferred value starting at FALSE and hands a task that carries that deferred
     * value and this holder to the queue.
     */
    public DeferredResult queueInit() {
        RegistrationQueue queue = RegistrationQueue.current();

        if (queue.getState() == 1) {
            return new ReadyResult(true);
        } else {
            DeferredValue deferred = DeferredFactory.create(Boolean.FALSE, MiscFactory.kindEighteen);

            RegistrationTask t = new RegistrationTask();
            t.deferred = deferred;
            t.owner = this;

            ((ReadWriteLock) queue.lock).writeLock().lock();

            // queue.state is read again here under the write lock, because it is read at a
            // different time from getState() above.
            try {
                // In state 1 or 2 the task is posted at once; otherwise it waits in the queue.
                if (queue.state != 1 && queue.state != 2) {
                    queue.pendingTasks.add(t);
                } else {
                    Handler handler = queue.handler;
                    // The state seen under the lock is passed along with the single-task list to
                    // the posted handler.
                    int state = queue.state;
                    List list = Arrays.asList(new RegistrationTask[]{t});
                    handler.post(new PostHandler(list, state, null));
                }
            } finally {
                ((ReadWriteLock) queue.lock).writeLock().unlock();
            }
            return deferred;
        }
    }

    /**
     * Returns false if the package is not installed. It returns true if the uid is the system's or
     * this process's own, or if the caller holds either media-related permission. Otherwise it
     * returns true only when the package owns an enabled notification listener.
     */
    public boolean isEnabledListener(final SessionArgs args) {
        SessionManager manager = (SessionManager) value;
        SessionUserInfo info = args.info;
        String packageName = info.packageName;
        int uid = info.uid;
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = ((Context) manager.first).getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.log("MediaSessionManager", "Package " + packageName + " doesn't exist");
            return false;
        }
        if (applicationInfo != null) {
            // 1000 is the system uid.
            if (uid != 1000 && uid != android.os.Process.myUid() && !manager.hasPermission(info, "android.permission.STATUS_BAR_SERVICE")
                    && !manager.hasPermission(info, "android.permission.MEDIA_CONTENT_CONTROL")) {
                // The setting is a colon-separated list of flattened component names. Example:
                // "a/.X:b/.Y" matches package b. Entries that cannot be parsed give null and are
                // skipped.
                String listeners = Settings.Secure.getString((ContentResolver) manager.second, "enabled_notification_listeners");
                if (listeners != null) {
                    String[] entries = listeners.split(":");
                    for (int i = 0; i < entries.length; i++) {
                        ComponentName name = ComponentName.unflattenFromString(entries[i]);
                        if (name != null && name.getPackageName().equals(packageName)) {
                            return true;
                        }
                    }
                    return false;
                }
                return false;
            }
            return true;
        }
        return false;
    }

    public void writeByte2(final byte b) {
        final Parcel value = (Parcel) this.value;
        value.writeByte(b);
    }

    public void writeFloat2(final float v) {
        final Parcel value = (Parcel) this.value;
        value.writeFloat(v);
    }

    /**
     * Kind 1 is chosen when the unit type equals 1L << 32, and kind 2 when it equals 2L << 32.
     * Otherwise the kind stays 0.
     */
    public void writeTextUnit(long textUnit) {
        // Writes the unit kind as a byte, then the value unless the kind is 0.
        long unitType = TextUnitPacker.unpackRaw(textUnit);
        byte kind = 0;
        if (!UnitCompare.isEqual(unitType, 0L)) {
            if (UnitCompare.isEqual(unitType, 4294967296L)) {
                kind = 1;
            } else if (UnitCompare.isEqual(unitType, 8589934592L)) {
                kind = 2;
            }
        }
        this.writeByte2(kind);
        if (!UnitCompare.isEqual(TextUnitPacker.unpackRaw(textUnit), 0L)) {
            this.writeFloat2(TextUnitPacker.unpackFloat(textUnit));
        }
    }

    /**
     * Only a node for which C() is true is removed, and the result is the set's own answer. For
     * any other node an error is reported and false is returned.
     */
    public boolean removeNode(final androidx.compose.ui.node.a node) {
        if (node.C()) {
            return ((DepthSortedSet) value).remove(node);
        }
        Check.error("DepthSortedSet.remove called on an unattached node");
        return false;
    }

    /**
     * Same gate as removeNode. A node that fails C() is reported through Check.error and not
     * added.
     */
    public void addNode(androidx.compose.ui.node.a node) {
        if (node.C()) {
            ((DepthSortedSet) value).add(node);
        } else {
            Check.error("DepthSortedSet.add called on an unattached node");
        }
    }

    /**
     * value must be Iterable; each call returns a new iterator over it.
     */
    @Override
    public Iterator iterator2() {
        return ((Iterable) value).iterator();
    }

    @Override
    public void trimMemory(int level) {
    }

    /**
     * Returns null for every key, so lookups through this holder never produce a result.
     */
    @Override
    public LookupResult lookup(CacheKey cacheKey) {
        return null;
    }

    /**
     * Returns 0 when the span lies inside the bounds, and also when it overhangs both sides.
     * Otherwise it returns the start offset or the end overhang, whichever is smaller in size.
     * Example: offset 70, size 50, bounds 100 gives an end overhang of 20, which is smaller than
     * 70, so the result is 20. Offset -10 with the same size gives -10.
     */
    public float computeOffsetInBounds(float offset, float offsetSize, float boundsSize) {
        final float end = offset + offsetSize;
        if (offset >= 0f && end <= boundsSize) {
            return 0f;
        }
        if (offset < 0f && end > boundsSize) {
            return 0f;
        }
        final float distance = Math.abs(offset);
        float bounds = end - boundsSize;
        if (distance < Math.abs(bounds)) {
            return offset;
        }
        return bounds;
    }

    public void forwardSet(final int fieldNumber, final Receiver receiver) {
        final ForwardTarget value = (ForwardTarget) this.value;
        value.set(fieldNumber, receiver);
    }

    /**
     * Brackets the item between two tags for the same field number, one with 3 before and one with
     * 4 after. The item is written by groupWriter into the target's own writer.
     */
    public void writeGroup(final int fieldNumber, final Object o, final GroupWriter groupWriter) {
        final ForwardTarget value = (ForwardTarget) this.value;
        final GroupItem groupItem = (GroupItem) o;
        value.writeTag(fieldNumber, 3);
        groupWriter.writeItem(groupItem, value.writer);
        value.writeTag(fieldNumber, 4);
    }
}
