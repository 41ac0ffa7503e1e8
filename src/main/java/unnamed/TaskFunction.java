/*
 * Single-argument function whose kind selects one of two jobs. Kind 0 takes a Throwable for a
 * LocalMediaSessionService: a ForegroundServiceStartNotAllowedException gets a v6(21) task posted
 * to the service's handler, any other throwable is only null-checked, and both cases return FALSE.
 * Every other kind takes a Bitmap, scales it down when a side exceeds the owner's k, and returns
 * bitmap.asShared().
 */
package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;
import android.graphics.Bitmap;
import android.os.Handler;

import app.calretor.local.LocalMediaSessionService;

import java.lang.invoke.VarHandle;

public final class TaskFunction implements wq0 {
    public Object target;
    public final int kind;

    public TaskFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        Object captured = this.target;
        switch (i) {
            case 0:
                LocalMediaSessionService localMediaSessionService = (LocalMediaSessionService) captured;
                if (((Throwable) obj) instanceof ForegroundServiceStartNotAllowedException) {
                    Handler handler = localMediaSessionService.handler;
                    v6 task = new v6(21);
                    task.k = localMediaSessionService;
                    // Keeps the write of the service into task.k ordered before the task is
                    // posted.
                    VarHandle.storeStoreFence();
                    handler.post(task);
                } else {
                    localMediaSessionService.getClass();
                }
                return Boolean.FALSE;
            default:
                wb owner = (wb) captured;
                Bitmap bitmap = (Bitmap) obj;
                // Scale down so that neither side exceeds the limit, keeping the aspect ratio.
                if (bitmap.getWidth() > owner.k || bitmap.getHeight() > owner.k) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    int maxSize = owner.k;
                    // The smaller ratio wins, so the longer side lands on the limit. For example,
                    // 4000×3000 with k 1000 gives min(0.25, 0.333) = 0.25 and a 1000×750 result;
                    // the int casts truncate.
                    float scale = Math.min((float) maxSize / width, (float) maxSize / height);
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (width * scale), (int) (height * scale), true);
                }
                return bitmap.asShared();
        }
    }
}
