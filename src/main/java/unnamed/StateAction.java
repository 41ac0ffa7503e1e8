/*
 * Forwards the stored longValue, text and flag to ComposeMediaUtil.StatRow with cl.U(439). The
 * Integer argument is only null-checked, and a93.a is returned.
 */
package unnamed;

public final class StateAction implements sq0 {
    public long longValue;
    public String text;
    public boolean flag;

    @Override
    public final Object e(Object obj, Object obj2) {
        long value = this.longValue;
        String str = this.text;
        boolean z = this.flag;
        ly composer = (ly) obj;
        ((Integer) obj2).getClass();
        ComposeMediaUtil.StatRow(value, str, z, composer, cl.U(439));
        return a93.a;
    }
}
