/*
 * Loads drawables by resource id, reusing weakly held constant states cached per Context under a
 * key built from the resolved resource value. loadDrawable checks once that a known resource
 * inflates as a platform VectorDrawable, resolves the id into the shared TypedValue, asks
 * getCachedDrawable, and falls back to DrawableLoader on a miss. All of it runs under the instance
 * lock.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ResourceDrawableCache {
    public static ResourceDrawableCache instance;
    /**
     * Maps each Context to its CacheEntry of sorted keys and weak constant states; WeakHashMap
     * lets an entry go once its Context is otherwise unreachable.
     */
    public WeakHashMap drawableCache;
    public TypedValue tempValue;
    /**
     * Reset to false when the check fails, so the next call runs the check again.
     */
    public boolean vectorChecked;

    static {
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        new LruCacheExtension(6);
    }

    public final synchronized Drawable getCachedDrawable(Context context, long j) {
        CacheEntry cacheEntry = (CacheEntry) this.drawableCache.get(context);
        if (cacheEntry == null) {
            return null;
        }
        // A negative result means the key is absent, and the LOCK marker for a cleared slot is
        // treated the same way.
        int binarySearch = FloatPacker.binarySearch(cacheEntry.keys, cacheEntry.size, j);
        Object obj = binarySearch >= 0 ? cacheEntry.values[binarySearch] : MediaUtil.LOCK;
        if (obj == MediaUtil.LOCK) {
            obj = null;
        }
        Reference reference = (WeakReference) obj;
        if (reference != null) {
            Drawable.ConstantState constantState = (Drawable.ConstantState) reference.get();
            if (constantState != null) {
                return constantState.newDrawable(context.getResources());
            }
            // The referent was collected, so the slot is found again and overwritten with LOCK,
            // and needsGc flags the entry.
            int binarySearch2 = FloatPacker.binarySearch(cacheEntry.keys, cacheEntry.size, j);
            if (binarySearch2 >= 0) {
                Object[] objArr = cacheEntry.values;
                if (objArr[binarySearch2] != MediaUtil.LOCK) {
                    objArr[binarySearch2] = MediaUtil.LOCK;
                    cacheEntry.needsGc = true;
                }
            }
        }
        return null;
    }

    public final synchronized Drawable getDrawable(Context context, int i) {
        return loadDrawable(context, i);
    }

    public final Drawable loadDrawable(Context context, int i) {
        synchronized (this) {
            if (!this.vectorChecked) {
                // Set before the nested getDrawable call, which reenters this method on the same
                // lock, so that call skips the check instead of recursing.
                this.vectorChecked = true;
                // drawable resource used to check that VectorDrawable is supported
                Drawable drawable = getDrawable(context, 2131099649);
                if (drawable == null || !"android.graphics.drawable.VectorDrawable".equals(drawable.getClass().getName())) {
                    this.vectorChecked = false;
                    throw new IllegalStateException("This app has been built with an incorrect configuration. Please configure your build for VectorDrawableCompat.");
                }
            }
            TypedValue typedValue = this.tempValue;
            if (typedValue == null) {
                typedValue = new TypedValue();
                this.tempValue = typedValue;
            }
            context.getResources().getValue(i, typedValue, true);
            // Packs the asset cookie into the high 32 bits and data into the low ones; cookie 1
            // with data 5 gives key 0x0000000100000005.
            long j = ((long) typedValue.assetCookie << 32) | typedValue.data;
            Drawable cachedDrawable = getCachedDrawable(context, j);
            Drawable result = cachedDrawable == null ? DrawableLoader.getDrawable(context, i) : cachedDrawable;
            if (result != null) {
                synchronized (this) {
                }
            }
            if (result != null) {
                int marker = DrawableFixer.marker;
            }
            return result;
        }
    }

    public ResourceDrawableCache() {
    }
}
