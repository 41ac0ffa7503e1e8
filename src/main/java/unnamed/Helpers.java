/*
 * Static helpers that share no state: packing two floats into a long, matching a package name
 * against a uid, copying a vector group tree into builders, releasing a token, placing a
 * cursor-width rectangle at a text offset, reading a string resource through the composer, and
 * running a block with a snapshot read observer. Only addVectorChildren calls itself, once for
 * each nested group.
 */
package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.os.RemoteException;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

public abstract class Helpers {
    // Packs two floats into one long, the first in the upper 32 bits.
    public static final long packFloats(float first, float second) {
        long high = Float.floatToRawIntBits(first);
        // The mask stops sign extension in the low half. -0.0F has raw bits 0x80000000; widened to
        // long unmasked, that would set all upper 32 bits and wipe out the first value, but after
        // masking it stays 0x0000000080000000.
        long packed = Float.floatToRawIntBits(second) & 0xffffffffL | high << 32;
        int unspecified = v53.c;
        return packed;
    }

    // Returns 0 if the package belongs to the uid, 1 if it does not, 2 if the uid has no packages.
    public static int checkCallerPackage(Context context, String packageName, int uid) {
        // A null name gives 1 before the package manager is asked. A null or empty package array
        // gives 2, and names are matched with case-sensitive equals.
        if (packageName == null) {
            return 1;
        }
        String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
        if (packagesForUid != null && packagesForUid.length != 0) {
            for (String candidate : packagesForUid) {
                if (candidate.equals(packageName)) {
                    return 0;
                }
            }
            return 1;
        }
        return 2;
    }

    // Adds the paths and nested groups of a vector group to the builder.
    public static final void addVectorChildren(zr0 builder, ma3 group) {
        ArrayList children = group.k;
        int size = children.size();
        // Each child is added to the builder at its own index i. Nodes that are neither qa3 nor
        // ma3 are skipped without shifting the indices of later children.
        for (int i = 0; i < size; i++) {
            oa3 node = (oa3) children.get(i);
            if (node instanceof qa3) {
                o02 path = new o02();
                int defaultValue = na3.a;
                path.c = xg0.j;
                path.d = 1.0F;
                path.e = true;
                path.h = path.g = cl.e();
                path.i = zf3.I(m71.NONE, az.J);
                // The store-store fence keeps the default field writes above ordered ahead of the
                // stores that follow.
                VarHandle.storeStoreFence();
                qa3 pathNode = (qa3) node;
                path.c = pathNode.j;
                path.e = true;
                path.c();
                path.h.a.setFillType(Path.FillType.WINDING);
                path.c();
                path.c();
                path.b = pathNode.k;
                path.c();
                path.c();
                path.c();
                path.c();
                path.c();
                path.c();
                path.c();
                path.c();
                path.f = true;
                path.c();
                path.d = 1.0F;
                path.f = true;
                path.c();
                path.f = true;
                path.c();
                builder.e(i, path);
            } else if (node instanceof ma3) {
                zr0 childBuilder = new zr0();
                ma3 childGroup = (ma3) node;
                childBuilder.c();
                childBuilder.k = true;
                childBuilder.c();
                childBuilder.k = true;
                childBuilder.c();
                childBuilder.k = true;
                childBuilder.c();
                childBuilder.k = true;
                childBuilder.c();
                childBuilder.k = true;
                childBuilder.c();
                childBuilder.k = true;
                childBuilder.c();
                childBuilder.k = true;
                childBuilder.c();
                childBuilder.f = childGroup.j;
                childBuilder.g = true;
                childBuilder.c();
                addVectorChildren(childBuilder, childGroup);
                builder.e(i, childBuilder);
            }
        }
    }

    public static void safeRelease(zv0 token) {
        // A null token is ignored. A RemoteException from token.c() is dropped, while any other
        // exception still propagates.
        if (token != null) {
            try {
                token.c();
            } catch (RemoteException e) {}
        }
    }

    public static final na2 computeRect(ja0 density, int offset, x53 textFieldValue, b23 layoutResult, boolean reverseScrolling, int maxWidth) {
        na2 rect;
        if (layoutResult != null) {
            rect = layoutResult.c(textFieldValue.b.g(offset));
        } else {
            rect = na2.e;
        }
        int width = density.M(b03.b);
        float left = rect.a;
        // With reverseScrolling the rectangle is mirrored against maxWidth: for maxWidth 100, left
        // 10 and width 2 it spans 88 to 90 instead of 10 to 12. Top and bottom are copied
        // unchanged.
        float start = reverseScrolling ? maxWidth - left - width : left;
        float end = reverseScrolling ? maxWidth - left : width + left;
        float top = rect.b;
        float bottom = rect.d;
        return new na2(start, top, end, bottom);
    }

    public static final String getStringFromResource(int id, ly composer) {
        composer.k(AndroidCompositionLocals_androidKt.a);
        // The Context comes from the composition local AndroidCompositionLocals_androidKt.b. An
        // unknown id makes Resources.getString throw Resources.NotFoundException.
        return ((Context) composer.k(AndroidCompositionLocals_androidKt.b)).getResources().getString(id);
    }

    // Runs the block while the read observer is attached to the current snapshot.
    public static Object observeReads(nq0 block, oq0 readObserver) {
        if (readObserver == null) {
            return block.a();
        }
        cr2 current = (cr2) ir2.a.s();
        if (current instanceof j63) {
            j63 snapshot = (j63) current;
            // When the current snapshot is a j63 whose t matches pi.w(), its observer fields are
            // swapped in place instead of creating a nested snapshot. The finally block restores
            // both fields even if the block throws.
            if (snapshot.t == pi.w()) {
                oq0 previousRead = snapshot.r;
                oq0 previousWrite = snapshot.s;
                try {
                    ((j63) current).r = ir2.i(readObserver, previousRead, true);
                    ((j63) current).s = previousWrite;
                    return block.a();
                } finally {
                    snapshot.r = previousRead;
                    snapshot.s = previousWrite;
                }
            }
        }
        cr2 nested;
        // Otherwise a nested snapshot is taken from the current one. When there is no current
        // snapshot, or it is a qq1, a new j63 is built with it as parent.
        if (current != null && !(current instanceof qq1)) {
            if (readObserver == null) {
                return block.a();
            }
            nested = current.t(readObserver);
        } else {
            nested = new j63(current instanceof qq1 ? (qq1) current : null, readObserver, null, true, false);
        }
        Object result;
        try {
            // The value from nested.j() is handed to cr2.p in the inner finally, and nested.c()
            // runs afterwards in the outer one. Both steps happen in that order even when the
            // block throws.
            cr2 previous = nested.j();
            try {
                result = block.a();
            } finally {
                cr2.p(previous);
            }
        } finally {
            nested.c();
        }
        return result;
    }
}
