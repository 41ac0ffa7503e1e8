package unnamed

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * The step sensors: the step counter, or the accelerometer where there is none. [readings] counts
 * steps while collected; [cadence] turns them into steps per minute over the last ten seconds.
 */
class MotionSensors(@JvmField val sensorManager: SensorManager) {
    @JvmField val stepCounter: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
    @JvmField val accelerometer: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    /** The sensor read when there is one (the step counter), and the one read otherwise (the accelerometer). */
    val primarySensor: Sensor? get() = stepCounter
    val fallbackSensor: Sensor? get() = accelerometer

    /**
     * The step count at each sensor event; the listener is registered while this is collected: the
     * step counter at SENSOR_DELAY_NORMAL, or, only where there is none, the accelerometer at the
     * faster SENSOR_DELAY_GAME (BackgroundTaskCoroutine kind 18, the step sensors' callbackFlow body).
     */
    val readings: Flow<Sample> = callbackFlow { runBlock(BackgroundTaskCoroutine(18, null, this@MotionSensors), this) }

    /** Steps per minute, smoothed: 0 until two readings are in. */
    val cadence: Flow<Int> = readings.scan(LayoutInfo(), LayoutInfo::next).map { it.value.roundToInt() }
}

/** A step count ([frames]) at [timeMs]. */
class Sample(@JvmField val timeMs: Long, @JvmField val frames: Long)

/** The cadence window: the readings of the last ten seconds and the smoothed rate in steps per minute. */
class LayoutInfo(@JvmField val samples: ArrayDeque<Sample> = ArrayDeque(), @JvmField val value: Float = 0f) {
    /**
     * The window after [sample]: readings more than 10 s older than it leave, the rate is the steps
     * over the window's span (0 with fewer than two readings or no span) and is smoothed as 0.3 new +
     * 0.7 old once there is an old value. 30 steps over 0.5 s give 30 / 0.5 * 60 = 3600.
     */
    fun next(sample: Sample): LayoutInfo {
        val window = ArrayDeque(samples)
        window.addLast(sample)
        val cutoff = sample.timeMs - 10000
        while (window.isNotEmpty() && window.first().timeMs < cutoff) {
            window.removeFirst()
        }
        var rate = 0
        if (window.size >= 2) {
            val span = (window.last().timeMs - window.first().timeMs) / 1000.0f
            val steps = window.last().frames - window.first().frames
            if (span > 0.0f) {
                rate = (steps / span * 60.0f).toInt()
            }
        }
        val smoothed = if (value == 0.0f || window.size < 2) rate.toFloat() else 0.3f * rate + 0.7f * value
        return LayoutInfo(window, smoothed)
    }
}

/**
 * Turns sensor events into step counts: the step counter's own total, or on the accelerometer one step
 * per peak of the acceleration's magnitude above 11 m/s², at most one every 250 ms. Its state is held
 * in the fields the step sensors' flow (BackgroundTaskCoroutine kind 18) sets: the channel, whether the
 * primary sensor is read, the last event's and peak's times, the last magnitude, and the sum and count
 * of the intervals between peaks.
 */
class SensorListener() : SensorEventListener {
    @JvmField var producer: SendChannel<Sample>? = null
    @JvmField var usingPrimarySensor = cx2()
    @JvmField var lastTimestamp = fx2().also { it.i = -1L }
    @JvmField var lastPeakTime = fx2()
    @JvmField var lastMagnitude = dx2()
    @JvmField var intervalSum = fx2()
    @JvmField var intervalCount = fx2()
    private var steps = 0L

    override fun onSensorChanged(event: SensorEvent) {
        val timeMs = event.timestamp / 1_000_000
        // Events that arrive out of order are dropped.
        if (timeMs < lastTimestamp.i) return
        lastTimestamp.i = timeMs
        if (usingPrimarySensor.i) {
            producer!!.trySend(Sample(timeMs, event.values[0].toLong()))
            return
        }
        val (x, y, z) = Triple(event.values[0], event.values[1], event.values[2])
        val magnitude = sqrt(x * x + y * y + z * z)
        if (lastMagnitude.i <= PEAK && magnitude > PEAK && timeMs - lastPeakTime.i >= 250) {
            if (steps > 0) {
                intervalSum.i += timeMs - lastPeakTime.i
                intervalCount.i++
            }
            lastPeakTime.i = timeMs
            steps++
            producer!!.trySend(Sample(timeMs, steps))
        }
        lastMagnitude.i = magnitude
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    private companion object {
        const val PEAK = 11f
    }
}
