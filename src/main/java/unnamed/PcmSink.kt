package unnamed

/** Keeps the mean of each run of [decimation] mono samples, until [samples] is full. */
class PcmSink {
    @JvmField var samples: FloatArray = FloatArray(0)
    @JvmField var count: Int = 0
    @JvmField var decimation: Int = 1
    private var pending = 0
    private var sum = 0f

    fun addSample(sample: Float) {
        sum += sample
        if (++pending < decimation) return
        if (count < samples.size) samples[count++] = sum / decimation
        pending = 0
        sum = 0f
    }
}
