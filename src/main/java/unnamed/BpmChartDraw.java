/*
 * Draws a time-window chart of samples into a DrawScope. Each sample gets a bar from its x
 * position to the next sample's x, and the last bar runs to the right edge. The bar is tinted by
 * how far the sample's getCadence value lies from its bpm, measured against the tolerance. Y-axis
 * ticks, three line series (getCadence, e and bpm), a baseline and start and end duration labels
 * are then drawn over the bars in that order. When the selected-index state holds an index that
 * finds a sample, a vertical marker and value dots are drawn last, on top of everything.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;

public final class BpmChartDraw implements Action {
    /**
     * Samples are cast to SampleKeyed and drawn in list order. A sample followed by one at a
     * smaller x gets a zero-width bar, because each bar ends at the next element's x.
     */
    public List points;
    /**
     * Largest rounded BPM gap that still counts as a good fit; gaps up to 5 beyond it count as
     * fair.
     */
    public int tolerance;
    public float topPadding;
    public TextMeasurer labelStyle;
    public long windowStart;
    /**
     * Besides setting the x mapping, this is the duration printed by the right-hand time label.
     */
    public long windowLength;
    public float scrollOffset;
    /**
     * Holds a nullable Integer sample index; null draws no marker.
     */
    public MutableStateHolder selectedIndexState;

    @Override
    public final Object invoke(Object obj) {
        List samples = this.points;
        int tolerance = this.tolerance;
        float topPadding = this.topPadding;
        TextMeasurer textMeasurer = this.labelStyle;
        long windowStart = this.windowStart;
        long windowLength = this.windowLength;
        float scrollOffset = this.scrollOffset;
        MutableStateBase selectedState = this.selectedIndexState;

        DrawScope drawScope = (DrawScope) obj;
        drawScope.getClass();
        // Fixed dp sizes: a 40 dp left gutter for tick labels, a 24 dp bottom strip for time
        // labels, and 14 and 6 dp summed into barSpan.
        float pxAxisWidth = drawScope.toPx(40.0f);
        float pxAxisHeight = drawScope.toPx(24.0f);
        float pxBarWidth = drawScope.toPx(14.0f);
        float pxBarGap = drawScope.toPx(6.0f);
        float width = SizeUtils.width(drawScope.getSize());
        float barSpan = pxBarWidth + pxBarGap;
        // Height of the chart area above the bottom label strip; the baseline, the marker's lower
        // end and the label row are all placed from this y.
        float height = SizeUtils.height(drawScope.getSize()) - pxAxisHeight;
        float plotWidth = width - pxAxisWidth;
        // Clamping keeps the width positive for the x mapping, e.g. a 30 px canvas minus the 40 px
        // gutter gives -10, which is used as 1.
        if (plotWidth < 1.0f) {
            plotWidth = 1.0f;
        }
        // The plot leaves barSpan free at the top, with the same clamp, e.g. a 15 px height minus
        // a 20 px span becomes 1.
        float plotHeight = height - barSpan;
        if (plotHeight < 1.0f) {
            plotHeight = 1.0f;
        }
        int index = 0;
        for (Object element : samples) {
            int nextIndex = index + 1;
            // Index overflow guard, reachable only past Integer.MAX_VALUE elements.
            if (index < 0) {
                ListUtils.throwIndexOverflow();
                throw null;
            }
            SampleKeyed sampleKeyed = (SampleKeyed) element;
            sampleKeyed.getClass();
            float xOffset = ComposeMediaUtil.computeXOffset(pxAxisWidth, windowStart, windowLength, plotWidth, sampleKeyed);
            float barEnd;
            // Every bar except the last ends where the next sample starts, so the bars tile the
            // window without gaps.
            if (index < samples.size() - 1) {
                SampleKeyed nextSample = (SampleKeyed) samples.get(nextIndex);
                nextSample.getClass();
                barEnd = ComposeMediaUtil.computeXOffset(pxAxisWidth, windowStart, windowLength, plotWidth, nextSample);
            } else {
                barEnd = width;
            }
            int bpm = sampleKeyed.bpm;
            Integer num = bpm;
            // A bpm of zero or below means no reading and gives the no-data tint whatever the
            // cadence is.
            if (bpm <= 0) {
                num = null;
            }
            long tint = BarTint.noData;
            if (num != null) {
                int reading = num;
                Float cadence = sampleKeyed.getCadence();
                if (cadence != null) {
                    // Example: with tolerance 3, cadence 172.4 and bpm 168, the gap is round(4.4)
                    // = 4, which is above 3 but within 8, so the bar is fair.
                    int gap = Results.roundToInt(Math.abs(cadence.floatValue() - reading));
                    // Within the tolerance is a good fit, up to 5 BPM beyond it a fair one
                    int ordinal = (gap <= tolerance ? TempoFit.Good : gap <= tolerance + 5 ? TempoFit.Fair : TempoFit.None).ordinal();
                    // Ordinals 0, 1 and 2 pick the good, fair and mismatch tints; any other
                    // ordinal hits Check.unreachable and returns null, so drawing stops mid-chart.
                    if (ordinal == 0) {
                        tint = BarTint.good;
                    } else if (ordinal == 1) {
                        tint = BarTint.fair;
                    } else {
                        if (ordinal != 2) {
                            Check.unreachable();
                            return null;
                        }
                        tint = BarTint.mismatch;
                    }
                } else {
                    tint = BarTint.noData;
                }
            }
            float barStart = xOffset;
            // Only the start is clamped to the axis. The width is measured from the clamped x, so a
            // bar starting left of the axis still ends at the next sample.
            if (xOffset < pxAxisWidth) {
                barStart = pxAxisWidth;
            }
            float barWidth = 0.0f;
            long offsetOf = OffsetFactory.offsetOf(barStart, 0.0f);
            float span = barEnd - barStart;
            // A span of zero or more is kept. A negative span, where the next sample lies left of
            // the clamped start, becomes width 0.
            if (!(span < 0.0f)) {
                barWidth = span;
            }
            // Bars are anchored at y 0 and drawn first, so ticks, lines and markers appear over
            // them.
            DrawScope.drawBar(drawScope, tint, offsetOf, BarGeometry.widthOf(barWidth, pxBarWidth), 0.0f, 120);
            index = nextIndex;
        }
        // All four ChartYScale instances share height, scroll offset and plot height; only the
        // last argument differs, 0 for ticks and 1 to 3 for the three series.
        ComposeMediaUtil.drawYAxisTicks(drawScope, topPadding, new ChartYScale(height, scrollOffset, plotHeight, 0), pxAxisWidth, width, textMeasurer);
        // First series: the getCadence value at each sample's x, drawn in the tempo color and the
        // only one passed true.
        List arrayList = new ArrayList(CollectionUtils.sizeOf(samples));
        Iterator it = samples.iterator();
        while (it.hasNext()) {
            SampleKeyed sampleKeyed2 = (SampleKeyed) it.next();
            arrayList.add(new DataPoint(ComposeMediaUtil.computeXOffset(pxAxisWidth, windowStart, windowLength, plotWidth, sampleKeyed2), sampleKeyed2.getCadence()));
        }
        ComposeMediaUtil.drawLinePath(drawScope, arrayList, new ChartYScale(height, scrollOffset, plotHeight, 1), ChartStyle.tempoColor, true);
        // Second series: each sample's e value, also in the tempo color.
        List arrayList2 = new ArrayList(CollectionUtils.sizeOf(samples));
        Iterator it2 = samples.iterator();
        while (it2.hasNext()) {
            SampleKeyed sampleKeyed3 = (SampleKeyed) it2.next();
            arrayList2.add(new DataPoint(ComposeMediaUtil.computeXOffset(pxAxisWidth, windowStart, windowLength, plotWidth, sampleKeyed3), sampleKeyed3.e));
        }
        ComposeMediaUtil.drawLinePath(drawScope, arrayList2, new ChartYScale(height, scrollOffset, plotHeight, 2), ChartStyle.tempoColor, false);
        List arrayList3 = new ArrayList(CollectionUtils.sizeOf(samples));
        Iterator it3 = samples.iterator();
        while (it3.hasNext()) {
            SampleKeyed sampleKeyed4 = (SampleKeyed) it3.next();
            float xOffset4 = ComposeMediaUtil.computeXOffset(pxAxisWidth, windowStart, windowLength, plotWidth, sampleKeyed4);
            float bpmValue = sampleKeyed4.bpm;
            Float bpmPoint = bpmValue;
            // As for the bars, a bpm of zero or below becomes null rather than a point at 0.
            if (!(bpmValue > 0.0f)) {
                bpmPoint = null;
            }
            arrayList3.add(new DataPoint(xOffset4, bpmPoint));
        }
        // The bpm series is the one drawn in the cadence color.
        ComposeMediaUtil.drawLinePath(drawScope, arrayList3, new ChartYScale(height, scrollOffset, plotHeight, 3), ChartStyle.cadenceColor, false);
        long axisColor = ChartStyle.axisColor;
        // Baseline along y = height, from the gutter to the plot's right edge.
        long offsetOf = OffsetFactory.offsetOf(pxAxisWidth, height);
        float plotRight = pxAxisWidth + plotWidth;
        DrawScope.drawLine(drawScope, axisColor, offsetOf, OffsetFactory.offsetOf(plotRight, height), 1.0f, 0, null, 496);
        Pair[] pairs = new Pair[2];
        Float start = 0.0f;
        SizeSpec startAlignment = MiscFactory.startAlignment;
        pairs[0] = new Pair(start, startAlignment);
        Float end = 1.0f;
        SizeSpec endAlignment = MiscFactory.endAlignment;
        pairs[1] = new Pair(end, endAlignment);
        // Time labels at the start and the end of the window
        for (Pair pair : (List<Pair>) ListUtils.listOf(pairs)) {
            float fraction = ((Number) pair.getFirst()).floatValue();
            AlignmentSpec alignment = (AlignmentSpec) pair.getSecond();
            // The text is formatDuration of windowLength times 0 or 1, so the left label is always
            // the duration of 0 and the right one the full window length.
            TextLayoutResult measuredText = TextMeasurer.measure(textMeasurer, ComposeMediaUtil.formatDuration((long) (windowLength * fraction)), new TextStyle(16777212, ChartStyle.labelColor, TextUnits.sp(10)));
            // The start label begins at the gutter. The end label is right-aligned by subtracting
            // its width, taken from the upper 32 bits of the packed size, e.g. plotRight 340 with
            // a 30 px label gives x 310. Both labels sit a quarter of the bottom strip below the
            // baseline.
            TextDrawing.drawText(drawScope, measuredText, OffsetFactory.offsetOf(Strings2.areEqual(alignment, startAlignment) ? pxAxisWidth : plotRight - (int) (measuredText.size >> 32), pxAxisHeight / 4.0f + height));
        }
        Number selectedIndex = (Integer) selectedState.getValue();
        if (selectedIndex != null) {
            // A null lookup result skips all marker drawing.
            SampleKeyed selected = (SampleKeyed) CollectionLookup.getOrNull(selectedIndex.intValue(), samples);
            if (selected != null) {
                float xOffset3 = ComposeMediaUtil.computeXOffset(pxAxisWidth, windowStart, windowLength, plotWidth, selected);
                // The marker line runs from the top inset down to the baseline and is 1 dp wide.
                DrawScope.drawLine(drawScope, ChartStyle.markerColor, OffsetFactory.offsetOf(xOffset3, barSpan), OffsetFactory.offsetOf(xOffset3, height), drawScope.toPx(1.0f), 0, null, 496);
                float selectedBpm = selected.bpm;
                Float boxedBpm = selectedBpm;
                // The bpm marker keeps its pair even when its value is null; the null is skipped
                // when drawing.
                Float bpmMarker = !(selectedBpm > 0.0f) ? null : boxedBpm;
                ColorValue bpmColor = ColorValue.box(ChartStyle.cadenceColor);
                Pair pair = new Pair(bpmMarker, bpmColor);
                Number trackTempo = selected.e;
                Pair pair2;
                if (trackTempo != null) {
                    Float tempoMarker = trackTempo.floatValue();
                    ColorValue tempoColor = ColorValue.box(ChartStyle.tempoColor);
                    pair2 = new Pair(tempoMarker, tempoColor);
                } else {
                    pair2 = null;
                }
                // listOfNotNull drops the e marker when e is null, leaving one or two markers.
                ArrayList markers = ListUtils.listOfNotNull(new Pair[]{pair, pair2});
                int size = markers.size();
                int markerIndex = 0;
                while (markerIndex < size) {
                    Object entry = markers.get(markerIndex);
                    markerIndex++;
                    Pair marker = (Pair) entry;
                    Float markerValue = (Float) marker.getFirst();
                    long markerColor = ((ColorValue) marker.getSecond()).value;
                    if (markerValue != null) {
                        // Each marker is a 6 dp disc in a fixed color with a 4 dp disc in the
                        // series color drawn over it, both at the y that lerpDelta gives for the
                        // value.
                        DrawScope.drawCircle(drawScope, MediaUtil.colorOf(4280032031L), drawScope.toPx(6.0f), OffsetFactory.offsetOf(xOffset3, ComposeMediaUtil.lerpDelta(height, 0.0f, scrollOffset, plotHeight, markerValue)), null, 120);
                        DrawScope.drawCircle(drawScope, markerColor, drawScope.toPx(4.0f), OffsetFactory.offsetOf(xOffset3, ComposeMediaUtil.lerpDelta(height, 0.0f, scrollOffset, plotHeight, markerValue)), null, 120);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
