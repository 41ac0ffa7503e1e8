/*
 * Draws a semicircle-style gauge into a DrawScope over a 270° sweep that starts at 135°. When
 * chart data is set and progress is above zero, it lays the data's segments around that sweep in
 * proportion to their durations, dims the segments that end by the goal, and marks the goal with a
 * dot. When alpha is above zero, it draws a ring band, a thin track with bpm ticks, a filled arc
 * between the value range's bounds, a marker bar at each bound, and the labels 80 and 220. The two
 * layers are checked separately, so either can appear without the other.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;

/**
 * Callers set every input through the public fields before apply runs. apply copies each field
 * into a local once, so a single pass uses the values as they stood when it started.
 */
public final class GaugeRenderer implements ChangeNotifier {
 public ChartData chartData;
 public long valueColor;
 public long fallbackColor;
 public long labelColor;
 public long accentColor;
 public long baseColor;
 public long trackColor;
 /**
  * Its first and last bounds set where the filled arc and the two marker bars go. Each bound is
  * clamped to 80 to 220 before it becomes an angle.
  */
 public BpmRange valueRange;
 public TextStyle textStyle;
 public long textColor;
 public TextMeasurer textMeasurer;
 /**
  * progress is both the on/off switch and the alpha multiplier for the segment layer. alpha plays
  * the same role for the band, ticks, markers and labels.
  */
 public ReadableState progress;
 public ReadableState alpha;
 /**
  * Draws into the DrawScope passed as scope and always returns Unit.
  */
 @Override
 public final Object apply(Object scope) {
  DrawScope drawScope = (DrawScope) scope;
  ChartData data = chartData;
  long valueColor = this.valueColor;
  long fallbackColor = this.fallbackColor;
  long labelColor = this.labelColor;
  long accentColor = this.accentColor;
  long baseColor = this.baseColor;
  long trackColor = this.trackColor;
  SliderRange valueRange = this.valueRange;
  int first_val = valueRange.first;
  TextStyle textStyle = this.textStyle;
  long textColor = this.textColor;
  TextMeasurer textMeasurer = this.textMeasurer;
  ReadableState progress = this.progress;
  ReadableState alpha = this.alpha;
  // A null chartData skips only the segment layer. The band layer below is still drawn.
  if (data != null) {
   List<ChartSegment> segments = data.segments;
   if (((Number) progress.getValue()).floatValue() > 0.0F) {
    float progressVal = ((Number) progress.getValue()).floatValue();
    long totalMs = 0L;
    for (ChartSegment segment : segments) {
     totalMs += segment.durationMs;
    }
    // A zero total would divide by zero in the angle mapping, so the whole segment layer is
    // skipped.
    if (totalMs > 0L) {
     Long goalMs = data.goalMs;
     Long clampedGoalMs;
     if (goalMs != null) {
      // Clamping to 0 to totalMs keeps the goal dot on the arc even if the goal lies past the
      // data's end.
      clampedGoalMs = MathUtils.coerceLong(goalMs, 0L, totalMs);
     } else {
      clampedGoalMs = null;
     }
     float arcRadius = drawScope.toPx(GaugeDefaults.trackRadius());
     Rect2 arcRect = ArcUtils.circleBounds(arcRadius, drawScope.getCenter());
     // Turns the gap's pixel length into degrees using angle = arc length / radius. For example, a
     // 4 px gap on a 100 px radius is 0.04 rad, about 2.29°.
     float strokeGapDeg = (float) Math.toDegrees((double) drawScope.toPx(GaugeDefaults.SEGMENT_GAP) / arcRadius);
     long accumMs = 0L;
     for (ChartSegment segment : segments) {
      long endMs = segment.durationMs + accumMs;
      float total = totalMs;
      // Maps elapsed time onto the sweep. With totalMs 1000 and a segment running from 250 to 500
      // ms, the start is 0.25*270+135 = 202.5°, the end is 270°, and the sweep is 67.5°.
      float startAngle = accumMs / total * 270.0F + 135.0F;
      float sweep = endMs / total * 270.0F + 135.0F - startAngle;
      // A non-null fraction blends valueColor toward NEUTRAL. A null fraction uses fallbackColor.
      Number fraction = segment.colorFraction;
      long segColor;
      if (fraction != null) {
       segColor = ColorMath.lerpColor(valueColor, ColorConstants.NEUTRAL, fraction.floatValue());
      } else {
       segColor = fallbackColor;
      }
      // The drawn sweep is max(sweep - gap, sweep / 2), so a short segment keeps half its angle
      // instead of going negative: a 3° sweep with a 4° gap draws 1.5°. Segments ending at or
      // before the clamped goal get 0.35 of the progress alpha.
      DrawScope.drawColorArc(drawScope, segColor, startAngle, Math.max(sweep - strokeGapDeg, sweep / 2.0F), arcRect.getTopLeft(), arcRect.getSize(),
        progressVal * (clampedGoalMs != null && endMs <= clampedGoalMs.longValue() ? 0.35F : 1.0F),
        new StrokeStyle(drawScope.toPx(12.0F), 0.0F, 0, 0, null, 26), 768);
      accumMs = endMs;
     }
     if (clampedGoalMs != null) {
      // The goal uses the same time-to-angle mapping as the segments. The larger labelColor circle
      // is drawn first and the smaller centre circle on top, which leaves a 2.5-unit rim.
      long start = GaugeDefaults.pointForAngle(drawScope, (float) clampedGoalMs / totalMs * 270.0F + 135.0F, arcRadius, 0.0F);
      DrawScope.drawCircleDefault(drawScope, labelColor, drawScope.toPx(13.5F), start, progressVal, null, 112);
      DrawScope.drawCircleDefault(drawScope, GaugeDefaults.GOAL_CENTER_COLOR, drawScope.toPx(11.0F), start, progressVal, null, 112);
     }
    }
   }
  }
  // Zero or negative alpha skips every remaining element.
  if (!(((Number) alpha.getValue()).floatValue() <= 0.0F)) {
   float drawAlpha = ((Number) alpha.getValue()).floatValue();
   // The ring's circle sits midway between bandStart-1 and bandEnd+1, and its stroke width equals
   // their difference. The stroke therefore spans exactly that band, with baseColor at both edges
   // and accentColor from 2 units inside each edge.
   float ringRadius = GaugeDefaults.bandStartRadius() - 1.0F;
   Rect2 ringArc = ArcUtils.circleBounds(drawScope.toPx((GaugeDefaults.bandEndRadius() + 1.0F + ringRadius) / 2.0F), drawScope.getCenter());
   drawScope.drawGradientArc(GaugeDefaults.radialBrush(drawScope, GaugeDefaults.bandEndRadius() + 1.0F, new ColorStopPair[]{
     new ColorStopPair(ColorStop.of(GaugeDefaults.bandStartRadius() - 1.0F), ColorOps.of(baseColor)),
     new ColorStopPair(ColorStop.of(GaugeDefaults.bandStartRadius() - 1.0F + 2.0F), ColorOps.of(accentColor)),
     new ColorStopPair(ColorStop.of(GaugeDefaults.bandEndRadius() + 1.0F - 2.0F), ColorOps.of(accentColor)),
     new ColorStopPair(ColorStop.of(GaugeDefaults.bandEndRadius() + 1.0F), ColorOps.of(baseColor))}),
     135.0F, 270.0F, ringArc.getTopLeft(), ringArc.getSize(), drawAlpha,
     new StrokeStyle(drawScope.toPx(GaugeDefaults.bandEndRadius() + 1.0F - (GaugeDefaults.bandStartRadius() - 1.0F)), 0.0F, 1, 0, null, 26));
   // Ticks and track share trackColor at the current alpha.
   long ticksColor = ColorOps.withAlpha(((Number) alpha.getValue()).floatValue(), trackColor);
   float tickCenterRadius = drawScope.toPx(GaugeDefaults.trackRadius());
   Rect2 tickArc = ArcUtils.circleBounds(tickCenterRadius, drawScope.getCenter());
   DrawScope.drawColorArc(drawScope, ticksColor, 135.0F, 270.0F, tickArc.getTopLeft(), tickArc.getSize(), 0.0F,
     new StrokeStyle(drawScope.toPx(2.0F), 0.0F, 0, 0, null, 26), 832);
   // The loop walks the stepped progression from first to last inclusive. The guard first checks
   // that the progression is not empty for its step's sign.
   SliderRange tickRange = MathUtils.withStep(new BpmRange(80, 220, 1), 10);
   int tickFirst = tickRange.first;
   int tickLast = tickRange.last;
   int tickStep = tickRange.step;
   if (tickStep > 0 && tickFirst <= tickLast || tickStep < 0 && tickLast <= tickFirst) {
    int bpm = tickFirst;
    while (true) {
     float bpmValue = bpm;
     // Each tick is 6 units long and centred on the track radius, running from r - 3 to r + 3 in
     // pixels.
     DrawScope.drawLineDefault(drawScope, ticksColor,
       GaugeDefaults.pointForBpm(drawScope, bpmValue, tickCenterRadius - drawScope.toPx(6.0F) / 2.0F),
       GaugeDefaults.pointForBpm(drawScope, bpmValue, drawScope.toPx(6.0F) / 2.0F + tickCenterRadius),
       drawScope.toPx(1.0F), 0, null, 0.0F, 496);
     if (bpm == tickLast) {
      break;
     }
     bpm += tickStep;
    }
   }
   float filledAlpha = ((Number) alpha.getValue()).floatValue();
   // Maps a bpm value clamped to [80, 220] onto the 270° sweep that starts at 135°.
   float filledStartAngle = (MathUtils.clampToFloat(first_val, 80.0F, 220.0F) - 80.0F) / 140.0F * 270.0F + 135.0F;
   int last_val = valueRange.last;
   // For example, a last bound of 150 gives (70/140)*270+135 = 270°, and a last bound of 240
   // clamps to 220, giving 405°.
   float filledEndAngle = (MathUtils.clampToFloat(last_val, 80.0F, 220.0F) - 80.0F) / 140.0F * 270.0F + 135.0F;
   float fillCenterRadius = drawScope.toPx(GaugeDefaults.trackRadius());
   Rect2 fillArc = ArcUtils.circleBounds(fillCenterRadius, drawScope.getCenter());
   // The stroke width equals bandEnd - bandStart, so the filled arc covers the band exactly. Its
   // radial gradient stops sit at the band's start, at 27% and 55% of its width, and at its end.
   drawScope.drawGradientArc(GaugeDefaults.radialBrush(drawScope, GaugeDefaults.bandEndRadius(), new ColorStopPair[]{
     new ColorStopPair(ColorStop.of(GaugeDefaults.bandStartRadius()), ColorOps.of(ColorMath.fromArgb(4281217592L))),
     new ColorStopPair(ColorStop.of(Interpolation.lerp(GaugeDefaults.bandStartRadius(), GaugeDefaults.bandEndRadius(), 0.27F)), ColorOps.of(ColorMath.fromArgb(4287271065L))),
     new ColorStopPair(ColorStop.of(Interpolation.lerp(GaugeDefaults.bandStartRadius(), GaugeDefaults.bandEndRadius(), 0.55F)), ColorOps.of(ColorMath.fromArgb(4284770931L))),
     new ColorStopPair(ColorStop.of(GaugeDefaults.bandEndRadius()), ColorOps.of(ColorMath.fromArgb(4280954162L)))}),
     filledStartAngle, filledEndAngle - filledStartAngle, fillArc.getTopLeft(), fillArc.getSize(), filledAlpha,
     new StrokeStyle(drawScope.toPx(GaugeDefaults.bandEndRadius() - GaugeDefaults.bandStartRadius()), 0.0F, 0, 0, null, 26));
   // A marker bar is drawn at each of the two value-range bounds, using the same clamped angle
   // mapping.
   for (Number bpm : (List<Number>) ListUtils2.listOf(new Integer[]{first_val, last_val})) {
    float barAngle = (MathUtils.clampToFloat(bpm.intValue(), 80.0F, 220.0F) - 80.0F) / 140.0F * 270.0F + 135.0F;
    float startR = drawScope.toPx(GaugeDefaults.markerStartRadius());
    float endR = drawScope.toPx(GaugeDefaults.markerEndRadius());
    // Converts a 3.5-unit half-width into degrees at the bar's mean radius, so the bar is about 7
    // units wide across its whole length.
    float barHalfThicknessDeg = (float) Math.toDegrees((double) drawScope.toPx(3.5F) / ((startR + endR) / 2.0F));
    ArcPath barPath = PathFactory.create();
    // The outer arc starts a new contour, the inner arc runs back the other way, and close joins
    // the two into an annular wedge.
    barPath.arcTo(ArcUtils.circleBounds(endR, drawScope.getCenter()), barAngle - barHalfThicknessDeg, 2.0F * barHalfThicknessDeg, true);
    barPath.arcTo(ArcUtils.circleBounds(startR, drawScope.getCenter()), barAngle + barHalfThicknessDeg, -2.0F * barHalfThicknessDeg, false);
    barPath.path.close();
    DrawScope.drawPathDefault(drawScope, barPath, GaugeDefaults.radialBrush(drawScope, GaugeDefaults.markerEndRadius(), new ColorStopPair[]{
      new ColorStopPair(ColorStop.of(GaugeDefaults.markerStartRadius()), ColorOps.of(ColorMath.fromArgb(4284103698L))),
      new ColorStopPair(ColorStop.of(Interpolation.lerp(GaugeDefaults.markerStartRadius(), GaugeDefaults.markerEndRadius(), 0.18F)), ColorOps.of(ColorConstants.NEUTRAL)),
      new ColorStopPair(ColorStop.of(Interpolation.lerp(GaugeDefaults.markerStartRadius(), GaugeDefaults.markerEndRadius(), 0.38F)), ColorOps.of(ColorMath.fromArgb(4294698918L))),
      new ColorStopPair(ColorStop.of(Interpolation.lerp(GaugeDefaults.markerStartRadius(), GaugeDefaults.markerEndRadius(), 0.61F)), ColorOps.of(ColorMath.fromArgb(4289756972L))),
      new ColorStopPair(ColorStop.of(Interpolation.lerp(GaugeDefaults.markerStartRadius(), GaugeDefaults.markerEndRadius(), 0.86F)), ColorOps.of(ColorMath.fromArgb(4286207000L))),
      new ColorStopPair(ColorStop.of(GaugeDefaults.markerEndRadius()), ColorOps.of(ColorMath.fromArgb(4283052044L)))}),
      filledAlpha, null, 56);
    // Draws two thin lines, one on each side of the bar's centre, 1.6 units out and inset 1 unit
    // from each end.
    for (Number side : (List<Number>) ListUtils2.listOf(new Integer[]{-1, 1})) {
     float sideValue = side.intValue();
     float tickOffset = drawScope.toPx(1.6F) * sideValue;
     float tickStartR = drawScope.toPx(1.0F) + startR;
     float tickEndR = endR - drawScope.toPx(1.0F);
     DrawScope.drawLineDefault(drawScope, GaugeDefaults.MARKER_LINE_COLOR,
       GaugeDefaults.pointForAngle(drawScope, barAngle, tickStartR, tickOffset),
       GaugeDefaults.pointForAngle(drawScope, barAngle, tickEndR, tickOffset),
       drawScope.toPx(0.55F), 0, null, filledAlpha, 432);
    }
   }
   // Labels sit at the scale's fixed ends, not at the value range.
   for (Number bpm : (List<Number>) ListUtils2.listOf(new Integer[]{80, 220})) {
    int bpmValue = bpm.intValue();
    // Only the text colour is changed, to textColor at the current alpha; the other style values
    // are kept.
    TextStyle rangeMarkerStyle = TextStyle.copy(textStyle, ColorOps.withAlpha(((Number) alpha.getValue()).floatValue(), textColor), 0L, null, null, 0L, 0L, null, 16777214);
    TextLayoutResult layoutResult = TextMeasurer.measure(textMeasurer, String.valueOf(bpmValue), rangeMarkerStyle);
    long origin = GaugeDefaults.pointForBpm(drawScope, bpmValue, drawScope.toPx(GaugeDefaults.trackRadius()));
    // The layout size keeps the width in its high 32 bits. Half of it is negated to centre the
    // text horizontally on the track point, and y shifts by the gap between the marker's outer
    // radius and the track radius.
    float offsetX = -(int) (layoutResult.size >> 32) / 2.0F;
    float offsetY = drawScope.toPx(GaugeDefaults.markerEndRadius() - GaugeDefaults.trackRadius());
    // Packs the x and y offsets into one value.
    ArcUtils.drawText(drawScope, layoutResult,
      OffsetMath.plus(origin, (long) Float.floatToRawIntBits(offsetX) << 32 | Float.floatToRawIntBits(offsetY) & 0xffffffffL));
   }
  }
  // Reached whether or not either layer was drawn.
  return Unit.INSTANCE;
 }
}
