package unnamed

/** Decoded mono PCM in [-1, 1) and its rate, as PcmDecoderCallback leaves it for tempo analysis. */
class AudioClip {
    @JvmField var samples: FloatArray = FloatArray(0)
    @JvmField var sampleRate: Int = 0
}
