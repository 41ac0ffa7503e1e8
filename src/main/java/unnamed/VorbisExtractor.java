/*
 * Turns packets into a stream format and a seek helper. The first readPacket builds setup and
 * publishes an "audio/ogg" format on the sink. A type-3 packet rebuilds setup with parsed tags and
 * creates the seeker. A packet starting with 0xFF gives the seeker, stamped with the granule, to
 * the sink and returns false. reset(true) clears both fields so that setup is rebuilt.
 */
package unnamed;

import java.util.Arrays;

public final class VorbisExtractor extends zu2 {
    public km0 setup;
    public ol seeker;

    @Override
    public final long peekGranule(DataReader data) {
        byte[] buf = data.a;
        if (buf[0] != -1) {
            return -1L;
        }
        // Masking before shifting keeps the type non-negative: byte -112 gives 144 >> 4 = 9, not
        // -7.
        int type = (buf[2] & 0xff) >> 4;
        if (type == 6 || type == 7) {
            data.O(4);
            data.I();
        }
        int granule = BaseSpanStyle.Q(type, data);
        data.N(0);
        return granule;
    }

    @Override
    public final boolean readPacket(DataReader packet, long granule, s11 sink) {
        byte[] data = packet.a;
        km0 s = this.setup;
        if (s == null) {
            this.setup = new km0(17, data);
            // Only the bytes from offset 9 up to packet.c go into the format builder.
            op0 cc = this.setup.c(Arrays.copyOfRange(data, 9, packet.c), null).a();
            cc.n = tn1.j("audio/ogg");
            sink.k = cc.a();
            return true;
        }
        if ((data[0] & 127) == 3) {
            tj1 tags = ComposeMediaUtil.X(packet);
            this.setup = new km0(s.a, s.b, s.c, s.d, s.e, s.g, s.h, s.j, tags, s.l);
            ol drop = new ol();
            drop.l = this.setup;
            drop.m = tags;
            drop.j = -1L;
            drop.k = -1L;
            this.seeker = drop;
            return true;
        }
        if (data[0] == -1) {
            ol dropper = this.seeker;
            if (dropper != null) {
                dropper.j = granule;
                sink.l = dropper;
            }
            ((pp0) sink.k).getClass();
            return false;
        }
        return true;
    }

    @Override
    public final void reset(boolean blocked) {
        super.reset(blocked);
        if (blocked) {
            this.setup = null;
            this.seeker = null;
        }
    }
}
