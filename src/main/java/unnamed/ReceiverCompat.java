/*
 * Registers broadcast receivers, with an extra path for flag bit 4 when no sender permission is
 * given. On that path the receiver is guarded by a permission named after the app's package.
 * Registration goes ahead only once the app is shown to hold that permission and, when the
 * permission maps to an app op, the op is allowed. Every failed check throws a RuntimeException
 * with the same message. Foreground services are started by a direct call.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;

import java.util.Objects;

public abstract class ReceiverCompat {
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler, int flags) {
        String requiredPermission;
        // Bit 4 set with a null broadcastPermission takes the guarded path. Otherwise registration
        // is direct and only bit 1 of flags is passed on, so flags 5 with a permission registers
        // with flags 1.
        if ((flags & 4) == 0 || broadcastPermission != null) {
            return context.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags & 1);
        } else {
            // A not-exported receiver is guarded by the app's own dynamic receiver permission
            String permissionName = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            // The pid and uid are this process's own, so the check asks whether the app itself was
            // granted the permission.
            int callerPid = android.os.Process.myPid();
            int callerUid = android.os.Process.myUid();
            String callerPackage = context.getPackageName();
            // -1 is the denied result of checkPermission.
            if (context.checkPermission(permissionName, callerPid, callerUid) == -1) {
                throw new RuntimeException(Formats.concat("Permission ", permissionName, " is required by your application to receive broadcasts, please add it to your manifest"));
            } else if ((requiredPermission = PermissionUtils.permissionToOp(permissionName)) == null) {
                return context.registerReceiver(receiver, filter, permissionName, scheduler);
            } else {
                // If the package name is null, the first package the package manager lists for the
                // uid is used instead. If none is found it stays null, which ends in the
                // exception.
                if (callerPackage == null) {
                    String[] callingPackages = context.getPackageManager().getPackagesForUid(callerUid);
                    if (callingPackages != null && callingPackages.length > 0) {
                        callerPackage = callingPackages[0];
                    } else {
                        callerPackage = null;
                    }
                }
                if (callerPackage == null) {
                    throw new RuntimeException(Formats.concat("Permission ", permissionName, " is required by your application to receive broadcasts, please add it to your manifest"));
                } else {
                    int selfUid = android.os.Process.myUid();
                    String selfPackage = context.getPackageName();
                    // For the same uid and package, the op is checked with checkOp, first for
                    // Binder's calling uid. Only if that is allowed is it checked again for the
                    // context's op package. Any mode other than 0, allowed, throws.
                    if (selfUid == callerUid && Objects.equals(selfPackage, callerPackage)) {
                        AppOpsManager appOpsManager = AppOpsUtils.getAppOpsManager(context);
                        int mode = AppOpsUtils.checkOp(appOpsManager, requiredPermission, Binder.getCallingUid(), callerPackage);
                        if (mode == 0) {
                            String selfOpPackage = AppOpsUtils.getOpPackageName(context);
                            mode = AppOpsUtils.checkOp(appOpsManager, requiredPermission, callerUid, selfOpPackage);
                        }
                        if (mode != 0) {
                            throw new RuntimeException(Formats.concat("Permission ", permissionName, " is required by your application to receive broadcasts, please add it to your manifest"));
                        }
                        return context.registerReceiver(receiver, filter, permissionName, scheduler);
                    } else {
                        // Otherwise noteProxyOp records the op on behalf of callerPackage, again
                        // requiring mode 0.
                        int mode = PermissionUtils.noteProxyOp(PermissionUtils.getSystemService(context, AppOpsManager.class), requiredPermission, callerPackage);
                        if (mode != 0) {
                            throw new RuntimeException(Formats.concat("Permission ", permissionName, " is required by your application to receive broadcasts, please add it to your manifest"));
                        }
                        return context.registerReceiver(receiver, filter, permissionName, scheduler);
                    }
                }
            }
        }
    }

    public static ComponentName startForegroundServiceCompat(Context context, Intent intent) {
        // Delegates straight to Context.startForegroundService.
        return context.startForegroundService(intent);
    }
}
