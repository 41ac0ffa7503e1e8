// Stand-ins for the okhttp and media3 pieces MiscFactory.java calls (R8 merged their singletons into
// that class): okhttp's socket adapter factory and its OpenSSL socket adapter (SocketAdapterFactory,
// SocketAdapter, OpenSslSocketAdapter: the reflected methods MiscFactory looks up), and media3's
// metadata decoders that MiscFactory builds under the merged or field-set forms R8 left
// (BinaryMetadataDecoder for EMSG and AIT, SpliceInfoDecoder, IcyDecoder, with the parse buffers
// DataReader and BitArray they were given). Each decoder decodes with media3's own decoder of that type.
package unnamed

import androidx.media3.common.Metadata
import androidx.media3.extractor.metadata.MetadataDecoder
import androidx.media3.extractor.metadata.MetadataInputBuffer
import java.nio.charset.CharsetDecoder
import java.lang.reflect.Method
import javax.net.ssl.SSLSocket

/** okhttp's DeferredSocketAdapter.Factory. */
interface SocketAdapterFactory {
    fun isConscryptSocket(sslSocket: SSLSocket): Boolean

    @Throws(NoSuchMethodException::class)
    fun createSocketAdapter(socket: SSLSocket): SocketAdapter
}

/** okhttp's SocketAdapter. */
interface SocketAdapter

/** okhttp's AndroidSocketAdapter: the socket class and its TLS extension methods found by reflection. */
class OpenSslSocketAdapter : SocketAdapter {
    @JvmField var socketClass: Class<*>? = null
    @JvmField var setUseSessionTickets: Method? = null
    @JvmField var setHostname: Method? = null
    @JvmField var getAlpnSelectedProtocol: Method? = null
    @JvmField var setAlpnProtocols: Method? = null
}

/** EventMessageDecoder (kind 1) and AppInfoTableDecoder (kind 0), which R8 merged. */
class BinaryMetadataDecoder(@JvmField val kind: Int) : MetadataDecoder {
    private val decoder: MetadataDecoder =
        if (kind == 1) androidx.media3.extractor.metadata.emsg.EventMessageDecoder() else androidx.media3.extractor.metadata.dvbsi.AppInfoTableDecoder()

    override fun decode(inputBuffer: MetadataInputBuffer): Metadata? = decoder.decode(inputBuffer)
}

/** ParsableByteArray, the byte reader a SpliceInfoDecoder is given. */
class DataReader

/** ParsableBitArray, the bit reader a SpliceInfoDecoder is given. */
class BitArray

/** SpliceInfoDecoder (SCTE-35). */
class SpliceInfoDecoder : MetadataDecoder {
    @JvmField var reader: DataReader? = null
    @JvmField var bits: BitArray? = null
    private val decoder = androidx.media3.extractor.metadata.scte35.SpliceInfoDecoder()

    override fun decode(inputBuffer: MetadataInputBuffer): Metadata? = decoder.decode(inputBuffer)
}

/** IcyDecoder, with the UTF-8 and ISO-8859-1 decoders it was given. */
class IcyDecoder : MetadataDecoder {
    @JvmField var utf8Decoder: CharsetDecoder? = null
    @JvmField var latin1Decoder: CharsetDecoder? = null
    private val decoder = androidx.media3.extractor.metadata.icy.IcyDecoder()

    override fun decode(inputBuffer: MetadataInputBuffer): Metadata? = decoder.decode(inputBuffer)
}
