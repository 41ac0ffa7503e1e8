/*
 * When called with a jr3 session, it passes the stored context, resolve info, read-only flag, text
 * and range (converted by lu3.a) to h12.k.k, then closes the session.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ResolveInfo;
import kotlin.Unit;

public final class ResolveInfoLauncher implements z01 {
    public Context context;
    public ResolveInfo resolveInfo;
    public boolean readOnly;
    public String text;
    public long range;

    @Override
    public final Object b(Object obj) {
        jr3 session = (jr3) obj;
        h12.k.k(this.context, this.resolveInfo, this.readOnly, this.text, lu3.a(this.range));
        session.close();
        return Unit.INSTANCE;
    }
}
