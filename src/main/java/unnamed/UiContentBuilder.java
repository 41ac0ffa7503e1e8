/*
 * An Action with three behaviours chosen by branch, each reading its inputs from the untyped
 * fields bars, lines and textMeasurer. Branch 0 draws a stacked bar chart of StepRow entries on a
 * DrawScope, with y-axis ticks, an x axis and sampled x labels, then draws horizontal cadence
 * ranges below it when any are given. Branch 1 fills a LazyScope with a header, a placeholder when
 * the list is empty, and one item per list entry. Any other branch registers named routes on a
 * NavGraphBuilder, but only when the state's items are empty.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class UiContentBuilder implements Action {

  /**
   * branch picks the behaviour in invoke; the three Object fields hold a different type for each
   * branch and are cast where used.
   */
  public final int branch;
  public Object lines;
  public Object textMeasurer;
  public Object bars;

  public UiContentBuilder(int i) {
    this.branch = i;
  }

  @Override
  public final Object invoke(Object p0) {
    int i = this.branch;
    Unit unit = Unit.INSTANCE;
    switch (i) {
      case 0: {
        List stats = (List) this.bars;
        TextMeasurer measurer = (TextMeasurer) this.textMeasurer;
        List cadence = (List) this.lines;
        DrawScope canvas = (DrawScope) p0;
        canvas.getClass();

        // Geometry goes through canvas.toPx: the chart starts 40 units from the left, and its
        // baseline sits at 220 units minus 24 units of top padding.
        float chartLeft = canvas.toPx(40.0f);
        float topPadding = canvas.toPx(24.0f);
        float chartH = canvas.toPx(220.0f) - topPadding;
        float chartW = SizeUtil.width(canvas.getSize()) - chartLeft;
        float range = 1.0f;
        // Width and bar-area height are floored at 1, so divisions stay finite and sizes stay
        // positive; chartH itself is not clamped.
        if (chartW < 1.0f) {
          chartW = 1.0f;
        }

        float barsAreaH;
        if (chartH < 1.0f) {
          barsAreaH = 1.0f;
        } else {
          barsAreaH = chartH;
        }

        Iterator sit = stats.iterator();
        // An empty stats list skips all drawing and goes to throwNoSuchElement.
        if (sit.hasNext()) {
          StepRow firstRow = (StepRow) sit.next();
          // Finds the tallest stacked bar, primary plus secondary.
          int maxIt = firstRow.primary + firstRow.secondary;
          while (sit.hasNext()) {
            StepRow candidate = (StepRow) sit.next();
            int primary = candidate.primary;
            int sum = candidate.secondary + primary;
            if (maxIt < sum) {
              maxIt = sum;
            }
          }

          // Largest stacked bar, rounded up to a multiple of 5
          float maxVal = (float) Math.ceil((maxIt < 1 ? 1 : maxIt) / 5.0f) * 5.0f;

          // maxVal examples: a tallest stack of 12 gives ceil(12/5)*5 = 15; a tallest stack of 0
          // is first raised to 1, giving 5.
          ComposeMediaUtil.drawYAxisTicks(
                  canvas,
                  maxVal,
                  new ChartYScale(chartH, maxVal, barsAreaH, 4),
                  chartLeft,
                  SizeUtil.width(canvas.getSize()),
                  measurer);

          // Each row gets an equal group width, with 20% of it padding each side and 60% left for
          // the bar. Example: chartW 600 over 10 rows gives groupW 60, pad 12 and barW 36.
          float groupW = chartW / stats.size();
          float pad = groupW * 0.2f;
          float barW = groupW - pad * 2.0f;
          if (barW < 1.0f) {
            barW = 1.0f;
          }

          Iterator bit = stats.iterator();
          int index = 0;
          while (bit.hasNext()) {
            Object next = bit.next();
            int nextIndex = index + 1;
            // Guards against the counter wrapping negative past Integer.MAX_VALUE.
            if (index < 0) {
              ListUtils.throwIndexOverflow();
              throw null;
            }

            StepRow it = (StepRow) next;
            float xLeft = index * groupW + chartLeft + pad;

            int primary = it.primary;
            if (primary > 0) {
              // Y grows downward, so the primary bar rises from baseline chartH by its share of
              // barsAreaH. Example: primary 6, maxVal 15 and barsAreaH 196 give a height of 78.4.
              float topY = chartH - primary / maxVal * barsAreaH;
              DrawScope.drawRoundRect(
                      canvas,
                      ChartColors.barColorA,
                      OffsetFactory.create(xLeft, topY),
                      SizeFactory.create(barW, chartH - topY),
                      CornerRadiusFactory.create(canvas.toPx(3.0f), canvas.toPx(3.0f)),
                      null,
                      240);
            }

            int secondary = it.secondary;
            if (secondary > 0) {
              // The secondary segment is stacked on the primary one: its top uses the combined
              // sum, and its bottom is the primary bar's top.
              float topY = chartH - (secondary + primary) / maxVal * barsAreaH;
              DrawScope.drawRoundRect(
                      canvas,
                      ChartColors.barColorB,
                      OffsetFactory.create(xLeft, topY),
                      SizeFactory.create(barW, chartH - primary / maxVal * barsAreaH - topY),
                      CornerRadiusFactory.create(canvas.toPx(3.0f), canvas.toPx(3.0f)),
                      null,
                      240);
            }

            index = nextIndex;
          }

          // axis line
          DrawScope.drawLine(
                  canvas,
                  ChartColors.axisColor,
                  OffsetFactory.create(chartLeft, chartH),
                  OffsetFactory.create(stats.size() * groupW + chartLeft, chartH),
                  1.0f,
                  0,
                  null,
                  496);

          // ticks (X axis labels)
          int step = (int) (float) Math.ceil(stats.size() / 6.0f);
          // Labels every step-th row so about six appear, and the last row is always added; the
          // set keeps it from being drawn twice. Example: 14 rows give step 3, so labels fall on
          // 0, 3, 6, 9, 12 and 13.
          int tickStep = step < 1 ? 1 : step;
          Object defaultRange = IntRange.DEFAULT;
          int lastIndex = stats.size() - 1;
          Set ticks = Lists.toSet(MediaUtil.withStep(new IntRange(0, lastIndex, 1), tickStep));
          ticks.add(stats.size() - 1);

          // Sorting lets the labels draw left to right.
          Iterator tickIt = Lists.toSortedList(ticks).iterator();
          while (tickIt.hasNext()) {
            int t = ((Number) tickIt.next()).intValue();
            String tickLabel = String.valueOf(((StepRow) stats.get(t)).value);
            Object defaultStyle = TextStyleSpec.DEFAULT;
            long labelColor = ChartColors.labelColor;
            long fontSize = TextUnits.packSp(10);
            TextLayoutResult tl =
                    TextMeasurer.measure(
                            measurer,
                            tickLabel,
                            new TextStyleSpec(16744444, labelColor, fontSize));
            // The upper 32 bits of tl.size are taken as the label width, and half of it is
            // subtracted to centre the label on the group midpoint, a quarter of topPadding below
            // the baseline.
            TextDrawUtil.drawTextLayout(
                    canvas,
                    tl,
                    OffsetFactory.create(
                            (t + 0.5f) * groupW + chartLeft - (int) (tl.size >> 32) / 2.0f,
                            topPadding / 4.0f + chartH));
          }

          // Cadence x positions map the span from the first row's value to the last row's limit
          // onto chartW, and a span under 1 keeps range at 1. Example: value 150 and limit 190
          // give range 40, so a cadence of 170 lands at chartLeft plus half of chartW.
          if (!cadence.isEmpty()) {
            float minV = ((StepRow) Lists.first(stats)).value;
            float diff = ((StepRow) Lists.last(stats)).limit - minV;
            if (!(diff < 1.0f)) {
              range = diff;
            }

            float cadTop = canvas.toPx(220.0f);
            float rowH = canvas.toPx(20.0f);
            float capHalf = rowH * 0.2f;
            float outerRadius = canvas.toPx(6.0f);
            float innerRadius = canvas.toPx(4.0f);

            Iterator cit = cadence.iterator();
            int row = 0;
            while (cit.hasNext()) {
              Object next = cit.next();
              int nextRow = row + 1;
              if (row < 0) {
                ListUtils.throwIndexOverflow();
                throw null;
              }
              Float[] caps = new Float[2];
              SessionCadenceRange r = (SessionCadenceRange) next;
              // Each range gets its own row of height rowH starting at 220 units, below the bars,
              // and everything in the row is centred on yMid.
              float yMid = rowH / 2.0f + (row * rowH + cadTop);
              float xMin = (r.minCadence - minV) / range * chartW + chartLeft;
              float xMax = (r.maxCadence - minV) / range * chartW + chartLeft;
              float xAvg = (r.avgCadence - minV) / range * chartW + chartLeft;

              DrawScope.drawLine(
                      canvas,
                      ChartColors.lineColor,
                      OffsetFactory.create(xMin, yMid),
                      OffsetFactory.create(xMax, yMid),
                      canvas.toPx(2.0f),
                      0,
                      null,
                      496);

              caps[0] = xMin;
              caps[1] = xMax;
              // Draws a short vertical cap at each end of the range line, reaching capHalf above
              // and below it.
              Iterator capIt = ListUtils.asList(caps).iterator();
              while (capIt.hasNext()) {
                float cap = ((Number) capIt.next()).floatValue();
                DrawScope.drawLine(
                        canvas,
                        ChartColors.lineColor,
                        OffsetFactory.create(cap, yMid - capHalf),
                        OffsetFactory.create(cap, yMid + capHalf),
                        canvas.toPx(2.0f),
                        0,
                        null,
                        496);
              }

              // The average is marked by a larger circle, with a smaller lineColor circle drawn
              // over it.
              DrawScope.drawCircle(
                      canvas,
                      MediaUtil.shiftToHighBits(4280032031L),
                      outerRadius,
                      OffsetFactory.create(xAvg, yMid),
                      null,
                      120);
              DrawScope.drawCircle(
                      canvas,
                      ChartColors.lineColor,
                      innerRadius,
                      OffsetFactory.create(xAvg, yMid),
                      null,
                      120);

              row = nextRow;
            }
          }
        } else {
          ThrowingDispatcher.throwNoSuchElement();
          unit = null;
        }

        return unit;
      }

      case 1: {
        NavController nav = (NavController) this.bars;
        MutableStateHolder vm = (MutableStateHolder) this.lines;
        StateReader stateReader = (MutableStateHolder) this.textMeasurer;
        LazyScope lazy = (LazyScope) p0;
        lazy.getClass();

        HeaderContent header = new HeaderContent(2);
        header.navController = nav;
        header.stateHolder = vm;
        VarHandle.storeStoreFence();
        // The header is always added first; EMPTY_ITEM is added as a second header only when the
        // current list has no items.
        LazyScope.header(lazy, new ComposableSlot(1660317432, header, true));

        if (((ListState) stateReader.getValue()).items.isEmpty()) {
          LazyScope.header(lazy, Composables.EMPTY_ITEM);
        }

        List items = ((ListState) stateReader.getValue()).items;
        DaoQuery kf = new DaoQuery(4);

        // Count, keys, content and binder all come from one read of the list, so they describe the
        // same entries.
        int count2 = items.size();
        LazyItemFactory hostFactory = new LazyItemFactory(kf, 20, items);
        ItemContentFactory contentFactory = new ItemContentFactory(4, items);
        ItemBinder binder = new ItemBinder(items, 1, nav);

        lazy.items(count2, hostFactory, contentFactory, new ComposableSlot(-632812321, binder, true));
        return unit;
      }

      default: {
        ScreenState state = (ScreenState) this.bars;
        Navigator nav = (Navigator) this.lines;
        MutableStateHolder scope = (MutableStateHolder) this.textMeasurer;
        NavGraphBuilder builder = (NavGraphBuilder) p0;
        builder.getClass();

        Iterator tracks = ((Iterable) state.items).iterator();
        // Routes are registered only when state.items is empty; otherwise the first item is
        // null-checked, an error is reported and null is returned instead of Unit.
        if (!tracks.hasNext()) {
          MainRouteContent main = new MainRouteContent();
          main.screenState = state;
          main.stateHolder = scope;
          main.navigator = nav;
          VarHandle.storeStoreFence();
          NavExtensions.composable(builder, "main", null, new ComposableSlot(-145015296, main, true), 126);

          // Each remaining route gets its own RouteContent kind number along with the shared
          // navigator.
          RouteContent lf = new RouteContent(3);
          lf.navigator = nav;
          VarHandle.storeStoreFence();
          NavExtensions.composable(builder, "local_folders", null, new ComposableSlot(-2066202825, lf, true), 126);

          RouteContent lp = new RouteContent(4);
          lp.navigator = nav;
          VarHandle.storeStoreFence();
          NavExtensions.composable(builder, "playlists", null, new ComposableSlot(-272017480, lp, true), 126);

          RouteContent bd = new RouteContent(5);
          bd.navigator = nav;
          VarHandle.storeStoreFence();
          NavExtensions.composable(builder, "bpm_distribution", null, new ComposableSlot(1522167865, bd, true), 126);

          RouteContent hist = new RouteContent(6);
          hist.navigator = nav;
          VarHandle.storeStoreFence();
          NavExtensions.composable(builder, "history", null, new ComposableSlot(-978614086, hist, true), 126);

          RouteContent about = new RouteContent(0);
          about.navigator = nav;
          VarHandle.storeStoreFence();
          NavExtensions.composable(builder, "about", null, new ComposableSlot(815571259, about, true), 126);

          // The session route is the only one registered with an argument list, holding one
          // NavTypes.STRING argument, and the only one whose last argument is 124 instead of 126.
          SessionIdArg nb = new SessionIdArg();
          nb.type = NavTypes.STRING;
          VarHandle.storeStoreFence();

          NamedArgument na = new NamedArgument();
          na.spec = nb;
          VarHandle.storeStoreFence();

          List args = ListUtils.singletonList(na);

          RouteContent sessionRoute = new RouteContent(1);
          sessionRoute.navigator = nav;
          VarHandle.storeStoreFence();
          NavExtensions.composable(builder, "session/{sessionId}", args, new ComposableSlot(-1685210692, sessionRoute, true), 124);

          RouteContent settingsRoute = new RouteContent(2);
          settingsRoute.navigator = nav;
          VarHandle.storeStoreFence();
          NavExtensions.composable(builder, "settings", null, new ComposableSlot(108974653, settingsRoute, true), 126);
        } else {
          tracks.next().getClass();
          ErrorReporter.report();
          unit = null;
        }

        return unit;
      }
    }
  }
}
