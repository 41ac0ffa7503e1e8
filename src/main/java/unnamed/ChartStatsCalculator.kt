/*
 * Counts the charts behind a set of ids and the spread of their average NPS values, for a host
 * screen. loadStats reads the charts through chartRepo and returns a StatsResult. That result
 * holds the chart count, the number of averages found and the rounded min-to-max range. An empty
 * id set returns a default StatsResult without touching the repository.
 */
package unnamed

import android.content.Context
import kotlin.math.roundToInt

/**
 * Calculates statistics for a set of charts.
 */
class ChartStatsCalculator : ArrayStatsBase() {

    lateinit var context: Context
    lateinit var store: ChartStore
    lateinit var chartRepo: TrackDao
    lateinit var preferences: ChartPreferences
    lateinit var cache: ChartCache
    lateinit var engine: ChartEngine
    lateinit var formatter: ChartFormatter
    lateinit var firstState: MutableValue
    lateinit var secondState: MutableValue
    lateinit var firstView: ValueView
    lateinit var thirdState: MutableValue
    lateinit var secondView: ValueView
    lateinit var fourthState: MutableValue
    lateinit var thirdView: ValueView
    lateinit var fifthState: MutableValue
    lateinit var fourthView: ValueView
    lateinit var sixthState: MutableValue
    lateinit var seventhState: MutableValue
    lateinit var eighthState: MutableValue
    lateinit var ninthState: MutableValue
    lateinit var tenthState: MutableValue
    lateinit var eleventhState: MutableValue
    lateinit var twelfthState: MutableValue
    lateinit var thirteenthState: MutableValue
    lateinit var fourteenthState: MutableValue
    lateinit var fifteenthState: MutableValue
    lateinit var sixteenthState: MutableValue
    lateinit var seventeenthState: MutableValue

    suspend fun loadStats(
        host: ScreenHost,
        ids: Set<Long>,
        level: Int
    ): StatsResult {
        // Empty input returns early, so chartRepo is never queried with an empty list.
        if (ids.isEmpty())
            return StatsResult()

        val charts = chartRepo.loadCharts(host, ids.toList())

        // Charts whose averageNps is null are dropped, so the second count in the result can be
        // lower than charts.size.
        val avgNpsList = charts.mapNotNull { it.averageNps }
        // With a positive level this throws NullPointerException when the engine has no current
        // settings; the value itself is not used.
        if (level > 0) engine.settings.current!!
        val list: List<Float> = emptyList()

        val allNps = avgNpsList + list
        // Rounded range from the lowest to the highest value, if there is any.
        val range = allNps.minOrNull()?.let { it.roundToInt()..allNps.max().roundToInt() }
        // For averages 2.4 and 7.6 the range is 2..8; with no averages it is null.
        return StatsResult(charts.size, allNps.size, range)
    }

}
