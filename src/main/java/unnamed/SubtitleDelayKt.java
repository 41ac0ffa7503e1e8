/*
 * Draws a screen for setting a timing offset. DelayScreen takes a PagedLoadViewModel from its
 * argument or from the current ViewModelStoreOwner, collects five of its flows and hands them,
 * with the callbacks, to DelayScreenContent. DelayPanel lays out a summary, two time rows, a
 * timeline, action buttons, mark buttons and a row of offset presets, sending clicks to the
 * service's markAt, mark and markNoIntro methods and to click objects that hold the service. Every
 * function folds per-argument change bits into a mask, then either draws or takes the skip path,
 * then stores a restart object holding its arguments in the scope from composer.t() when that
 * scope is non-null.
 */
package unnamed;

import java.util.List;

public abstract class SubtitleDelayKt {
    // 偏移预设（毫秒）与对应的文字资源
    public static final List<lk2> delayPresets;

    static {
        // DelayPanel reads the first value of each pair as an offset in milliseconds and the
        // second as the string resource id of the button label.
        lk2[] presets = new lk2[5];
        presets[0] = new lk2(Integer.valueOf(-1000), Integer.valueOf(2131492996));
        presets[1] = new lk2(Integer.valueOf(-200), Integer.valueOf(2131492997));
        presets[2] = new lk2(Integer.valueOf(200), Integer.valueOf(2131493000));
        presets[3] = new lk2(Integer.valueOf(1000), Integer.valueOf(2131492998));
        presets[4] = new lk2(Integer.valueOf(5000), Integer.valueOf(2131492999));
        delayPresets = ib0.L(presets);
    }

    /**
     * 18dp 图标加右侧间距
     */
    public static final void LeadingIcon(i81 icon, h21 composer, int changed) {
        composer.b0(1060537475);
        // The icon fills the lowest three-bit slot, adding 4 or 2 to the caller's bits. The second
        // argument to composer.R is false only when the low two bits equal 2, e.g. changed 0 with
        // composer.f false gives dirty 2, and 2 & 3 == 2.
        int dirty = changed | (composer.f(icon) ? 4 : 2);
        if (composer.R(dirty & 1, (dirty & 3) != 2)) {
            u52 modifier = u52.b;
            // dirty & 0xe passes the icon's slot bits on unchanged, combined with the fixed bits
            // 0x1b0.
            d71.a(icon, null, re3.h(modifier, 18.0F), 0L, composer, dirty & 0xe | 0x1b0, 8);
            do1.h(composer, re3.l(modifier, at.f));
        } else {
            composer.U();
        }
        // Only icon is stored in the restart object; changed is not kept.
        nw2 scope = composer.t();
        if (scope != null) {
            IconLambdaGroup restart = new IconLambdaGroup((byte) 14);
            restart.first = icon;
            scope.d = restart;
        }
    }

    public static final void DelayScreen(x01 onBack, x01 onSave, PagedLoadViewModel service, h21 composer, int changed) {
        composer.b0(-477187314);
        // onBack adds 4 or 2 and onSave adds 32 or 16, while 0x80 is always set in the service
        // slot, so service is never tested here. The mask 0x93 keeps bits 0, 1, 4 and 7, and the
        // second argument to composer.R is false only when the result equals 146 = 2 + 16 + 128.
        // For example, changed 0 with both callbacks testing false takes the skip path.
        int dirty = changed | (composer.h(onBack) ? 4 : 2) | (composer.h(onSave) ? 32 : 16) | 0x80;
        PagedLoadViewModel viewModel;
        if (composer.R(dirty & 1, (dirty & 0x93) != 146)) {
            // startDefaults here and composer.q() at 119 bracket the choice of view model on both
            // the reuse path and the lookup path.
            composer.startDefaults();
            // When bit 0 of changed is set and composer.A() is false, the passed service is kept
            // and no lookup happens. Otherwise the view model always comes from the owner and the
            // argument is ignored.
            if ((changed & 1) != 0 && !composer.A()) {
                composer.U();
                viewModel = service;
            } else {
                // 未传入时从 ViewModelStoreOwner 获取
                i84 owner = as1.a(composer);
                // Without an owner the method throws, before composer.q() and before any restart
                // is registered.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                f84 factory = nd1.M(rn1.p(owner), composer);
                f80 extras = rn1.o(owner);
                viewModel = (PagedLoadViewModel) ym1.C(ix2.a(PagedLoadViewModel.class), owner, factory, extras, composer);
            }
            composer.q();
            // Each flow gets its own n92 from gl.y. None of them is read in this function; all
            // five go into DelayScreenContent.
            n92 expandedKey = gl.y(viewModel.expandedKeyFlow, composer);
            n92 currentDelays = gl.y(viewModel.currentDelaysFlow, composer);
            n92 savingKey = gl.y(viewModel.savingKeyFlow, composer);
            n92 errorMessage = gl.y(viewModel.errorMessageFlow, composer);
            n92 currentMs = gl.y(viewModel.currentMsFlow, composer);
            // The top bar content captures only onBack; onSave and the view model go to the body
            // content instead.
            ContentLambdaGroup topBar = new ContentLambdaGroup((byte) 6);
            topBar.first = onBack;
            c20 topBarContent = c8.I(960425682, topBar, composer);
            DelayScreenContent content = new DelayScreenContent();
            content.expandedKey = expandedKey;
            content.onSave = onSave;
            content.viewModel = viewModel;
            content.currentMs = currentMs;
            content.currentDelays = currentDelays;
            content.savingKey = savingKey;
            content.errorMessage = errorMessage;
            pl1.b(null, topBarContent, null, null, null, 0, 0L, 0L, null, c8.I(2023537885, content, composer), composer,
                    805306416, 509);
        } else {
            composer.U();
            viewModel = service;
        }
        // viewModel holds the passed service after the skip path. After the drawing branch it
        // holds either the passed service or the looked-up instance, and that is what the restart
        // object keeps.
        nw2 scope = composer.t();
        if (scope != null) {
            ScreenLambdaGroup restart = new ScreenLambdaGroup((byte) 7);
            restart.first = onBack;
            restart.second = onSave;
            restart.third = viewModel;
            scope.d = restart;
        }
    }

    /**
     * 延迟操作标题
     */
    public static final void DelayTitle(String title, h21 composer, int changed) {
        composer.b0(1494224562);
        int dirty = changed | (composer.f(title) ? 4 : 2);
        if (composer.R(dirty & 1, (dirty & 3) != 2)) {
            // Style and color come from composer.j with b44.a and xz.a on every pass of the
            // drawing branch; only the text is a parameter.
            uu3 style = ((z34) composer.j(b44.a)).k;
            long color = ((vz) composer.j(xz.a)).w;
            // dirty & 0xe forwards the title's slot bits to yt3.b, combined with the fixed 0x30.
            yt3.b(title, gl.P(u52.b, 0.0F, 0.0F, 0.0F, 12.0F, 7), color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    style, composer, dirty & 0xe | 0x30, 0, 131064);
        } else {
            composer.U();
        }
        nw2 scope = composer.t();
        if (scope != null) {
            DelayTitleRestart restart = new DelayTitleRestart((byte) 0);
            restart.title = title;
            scope.d = restart;
        }
    }

    /**
     * 次要文字标签
     */
    public static final void DelayLabel(int textResId, h21 composer, int changed) {
        composer.b0(809763653);
        // The resource id, not the resolved text, goes into the mask and into the restart object.
        // fm1.w turns the id into text only in the drawing branch.
        int dirty = changed | (composer.d(textResId) ? 4 : 2);
        if (composer.R(dirty & 1, (dirty & 3) != 2)) {
            String text = fm1.w(textResId, composer);
            uu3 style = ((z34) composer.j(b44.a)).k;
            // The fixed 48 is passed here instead of forwarding the label's slot bits, since the
            // text handed on is derived from the id.
            yt3.b(text, gl.N(re3.a, 0.0F, 32.0F, 1), 0L, 0L, null, 0L, null, kq3.a(3), 0L, 0, false, 0, 0, style,
                    composer, 48, 0, 130044);
        } else {
            composer.U();
        }
        nw2 scope = composer.t();
        if (scope != null) {
            DelayLabelRestart restart = new DelayLabelRestart((byte) 0);
            restart.textResId = textResId;
            scope.d = restart;
        }
    }

    /**
     * 开关行：整行可切换，开关本身不单独响应点击
     */
    public static final void DelayToggle(boolean checked, z01 onCheckedChange, h21 composer, int changed) {
        composer.b0(863384833);
        // checked is tested with composer.g (4 or 2) and onCheckedChange with composer.h (32 or
        // 16). The mask 0x13 keeps bits 0, 1 and 4, so the second argument to composer.R is false
        // only when it equals 18 = 2 + 16.
        int dirty = changed | (composer.g(checked) ? 4 : 2) | (composer.h(onCheckedChange) ? 32 : 16);
        if (composer.R(dirty & 1, (dirty & 0x13) != 18)) {
            x52 rowModifier = re3.e(h12.h0(re3.a, checked, o03.a(1), onCheckedChange), 48.0F, Float.NaN);
            un verticalAlignment = d5.t;
            h13 rowPolicy = f13.a(u3.b, verticalAlignment, composer, 48);
            int compositeKey = Long.hashCode(composer.T);
            wm2 locals = composer.l();
            x52 materialized = ib0.O(composer, rowModifier);
            // This composer.d0() pairs with the composer.p(true) at 225, and the children in
            // between sit inside the row. Every row in this file repeats the same opening sequence
            // before its children.
            composer.d0();
            if (composer.S) {
                composer.k(ri1.X);
            } else {
                composer.n0();
            }
            do1.K(d5.D, composer, rowPolicy);
            do1.K(d5.C, composer, locals);
            do1.K(d5.E, composer, Integer.valueOf(compositeKey));
            do1.G(composer);
            do1.K(d5.B, composer, materialized);
            // 0x30 | dirty & 0xe forwards checked's slot bits to the switch.
            uk2.a(checked, null, null, false, null, composer, 0x30 | dirty & 0xe, 60);
            // The label comes from a fixed resource id, so no parameter supplies it.
            String label = fm1.w(2131493001, composer);
            uu3 style = ((z34) composer.j(b44.a)).k;
            yt3.b(label, gl.P(u52.b, 12.0F, 0.0F, 0.0F, 0.0F, 14), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    style, composer, 48, 0, 131068);
            composer.p(true);
        } else {
            composer.U();
        }
        nw2 scope = composer.t();
        if (scope != null) {
            ToggleLambdaGroup restart = new ToggleLambdaGroup((byte) 2);
            restart.first = checked;
            restart.second = onCheckedChange;
            scope.d = restart;
        }
    }

    /**
     * 时间标签 + 数值行
     */
    public static final void DelayTimeRow(int labelResId, Long ms, long color, h21 composer, int changed) {
        composer.b0(100646391);
        int dirty;
        // Each slot is tested only when the caller left it zero: changed & 6 for labelResId, 0x30
        // for ms and 0x180 for color. DelayPanel fills the ms slot for currentMs, so that test is
        // skipped there; the marked row passes changed 0, so all three tests run.
        if ((changed & 6) == 0) {
            dirty = (composer.d(labelResId) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(ms) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.e(color) ? 256 : 128;
        }
        // The mask 0x93 keeps bits 0, 1, 4 and 7. The result equals 146 = 2 + 16 + 128 when, for
        // example, all three tests are false with changed 0.
        if (composer.R(dirty & 1, (dirty & 0x93) != 146)) {
            h13 rowPolicy = f13.a(u3.b, d5.s, composer, 0);
            int compositeKey = Long.hashCode(composer.T);
            wm2 locals = composer.l();
            u52 modifier = u52.b;
            x52 materialized = ib0.O(composer, modifier);
            composer.d0();
            if (composer.S) {
                composer.k(ri1.X);
            } else {
                composer.n0();
            }
            do1.K(d5.D, composer, rowPolicy);
            do1.K(d5.C, composer, locals);
            do1.K(d5.E, composer, Integer.valueOf(compositeKey));
            do1.G(composer);
            do1.K(d5.B, composer, materialized);
            String label = fm1.w(labelResId, composer);
            el3 typography = b44.a;
            uu3 labelStyle = ((z34) composer.j(typography)).n;
            long labelColor = ((vz) composer.j(xz.a)).s;
            o51 baseline = j5.a;
            // 标签与数值按基线对齐
            ac4 labelAlignment = new ac4();
            labelAlignment.b = baseline;
            yt3.b(label, labelAlignment, labelColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, composer,
                    0, 0, 131064);
            do1.h(composer, re3.l(modifier, 6.0F));
            // A null ms shows a dash placeholder laid out like a time instead of calling
            // TimeFormat.format.
            String value = ms != null ? TimeFormat.format(ms.longValue()) : "\u2013:\u2013\u2013.\u2013";
            uu3 valueStyle = uu3.a(((z34) composer.j(typography)).h, 0L, 0L, null, null, 0L, 0L, null, 16777151);
            ac4 valueAlignment = new ac4();
            valueAlignment.b = baseline;
            // dirty & 0x380 forwards color's slot bits as the third slot, matching color's place
            // as the third argument to yt3.b.
            yt3.b(value, valueAlignment, color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, valueStyle, composer,
                    dirty & 0x380, 0, 131064);
            composer.p(true);
        } else {
            composer.U();
        }
        nw2 scope = composer.t();
        if (scope != null) {
            DelayTimeRowRestart restart = new DelayTimeRowRestart();
            restart.labelResId = labelResId;
            restart.ms = ms;
            restart.color = color;
            // changed is stored too, which no other restart object here does; the slot tests above
            // read its bits.
            restart.changed = changed;
            scope.d = restart;
        }
    }

    /**
     * 统一延迟设置面板
     */
    public static final void DelayPanel(EntryMetadata item, o9 player, EntryProgress progress, Long currentMs,
            Long durationMs, boolean canMark, PagedLoadViewModel service, h21 composer, int changed) {
        composer.b0(1505899551);
        // The mask has seven three-bit slots: item 4/2, player 32/16, progress 256/128, currentMs
        // 2048/1024, durationMs 16384/8192, canMark 131072/65536 and service 1048576/524288. The
        // mask 0x92493 keeps bit 0 and the lower bit of each slot. 599186 is the sum of the seven
        // lower values, e.g. every test false with changed 0.
        int dirty = changed | (composer.f(item) ? 4 : 2) | (composer.f(player) ? 32 : 16)
                | (composer.f(progress) ? 256 : 128) | (composer.f(currentMs) ? 2048 : 1024)
                | (composer.f(durationMs) ? 16384 : 8192) | (composer.g(canMark) ? 131072 : 65536)
                | (composer.h(service) ? 1048576 : 524288);
        if (composer.R(dirty & 1, (dirty & 0x92493) != 599186)) {
            gu0 fillWidth = re3.a;
            hx2 arrangement = u3.f;
            un verticalAlignment = d5.s;
            h13 headerPolicy = f13.a(arrangement, verticalAlignment, composer, 6);
            int headerKey = Long.hashCode(composer.T);
            wm2 headerLocals = composer.l();
            x52 headerModifier = ib0.O(composer, fillWidth);
            composer.d0();
            boolean inserting = composer.S;
            uc1 nodeFactory = ri1.X;
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            i30 setMeasurePolicy = d5.D;
            // The setter objects taken from d5 are kept in locals and reused by the later rows,
            // which pass the composite key through us2.r instead of do1.K.
            do1.K(setMeasurePolicy, composer, headerPolicy);
            p20 setLocals = d5.C;
            do1.K(setLocals, composer, headerLocals);
            Integer headerKeyBoxed = headerKey;
            i30 setCompositeKey = d5.E;
            do1.K(setCompositeKey, composer, headerKeyBoxed);
            do1.G(composer);
            p20 setModifier = d5.B;
            do1.K(setModifier, composer, headerModifier);

            // 摘要：速率 · 时长，缺失的部分省略
            Number speed = item.speed;
            String speedText;
            // Each branch opens with composer.a0 under its own key and closes with
            // composer.p(false), so the null and non-null paths make matching pairs of calls. The
            // length branches below follow the same scheme.
            if (speed == null) {
                composer.a0(1173127774);
                composer.p(false);
                speedText = null;
            } else {
                composer.a0(1173127775);
                speedText = fm1.x(2131492978, new Object[]{hw1.R(speed.floatValue())}, composer);
                composer.p(false);
            }
            Number length = item.lengthMs;
            String lengthText;
            if (length == null) {
                composer.a0(1173224432);
                composer.p(false);
                lengthText = null;
            } else {
                composer.a0(1173224433);
                Object[] lengthArgs = new Object[1];
                lengthArgs[0] = TimeFormat.format(length.intValue());
                lengthText = fm1.x(2131492995, lengthArgs, composer);
                composer.p(false);
            }
            // When lengthText is null, us2.g supplies it from resource 2131492988 under another
            // group key. The else branch makes the matching a0 and p(false) pair with a different
            // key.
            if (lengthText == null) {
                lengthText = us2.g(composer, -377792816, 2131492988, composer, false);
            } else {
                composer.a0(-377796443);
                composer.p(false);
            }
            String summary = fz.z0(ng.A0(new String[]{speedText, lengthText}), " \u00b7 ", null, null, null, 62);
            uu3 summaryStyle = m54.w(composer).k;
            j13 rowScope = j13.a;
            u52 modifier = u52.b;
            yt3.b(summary, rowScope.b(modifier, false), 0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, summaryStyle,
                    composer, 0, 24960, 110588);

            // 当前条目序号 / 总数
            Object[] counterArgs = new Object[2];
            int index = progress.index;
            // markedMs is read once and reused for the marked time row, the second action button
            // and the preset buttons; marked at 416 reads the same field again.
            Integer markedMs = progress.markedMs;
            // index is zero-based, so one is added: index 0 with 12 entries gives the arguments 1
            // and 12.
            counterArgs[0] = index + 1;
            counterArgs[1] = progress.entries.size();
            String counter = fm1.x(2131492992, counterArgs, composer);
            uu3 counterStyle = m54.w(composer).k;
            long counterColor = m54.s(composer).s;
            yt3.b(counter, gl.P(modifier, 8.0F, 0.0F, 0.0F, 0.0F, 14), counterColor, 0L, null, 0L, null, null, 0L, 0,
                    false, 0, 0, counterStyle, composer, 48, 0, 131064);
            composer.p(true);
            do1.h(composer, re3.d(modifier, 8.0F));
            // dirty << 6 & 0x1c00 moves player's slot bits (16 or 32) into the fourth slot (1024
            // or 2048), matching player's place as u3.h's fourth argument.
            u3.h(item.header, item.headerDetail, item.headerExtra, player, null, composer, dirty << 6 & 0x1c00, 16);
            do1.h(composer, re3.d(modifier, 20.0F));

            // 时间行
            h13 timesPolicy = f13.a(arrangement, verticalAlignment, composer, 6);
            int timesKey = Long.hashCode(composer.T);
            wm2 timesLocals = composer.l();
            x52 timesModifier = ib0.O(composer, fillWidth);
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            do1.K(setMeasurePolicy, composer, timesPolicy);
            do1.K(setLocals, composer, timesLocals);
            us2.r(timesKey, composer, setCompositeKey, composer);
            do1.K(setModifier, composer, timesModifier);
            // dirty >> 6 & 0x70 carries currentMs's slot bits into DelayTimeRow's ms slot, e.g.
            // 2048 becomes 32, so that function skips its own test on ms.
            DelayTimeRow(2131492993, currentMs, m54.s(composer).a, composer, dirty >> 6 & 0x70);
            // The Integer mark is widened to Long; null stays null and shows the placeholder.
            DelayTimeRow(2131492983, markedMs != null ? Long.valueOf(markedMs.intValue()) : null, m54.s(composer).j,
                    composer, 0);
            composer.p(true);

            // 时间轴窗口：默认 60 秒，超出时用完整时长
            Integer marked = progress.markedMs;
            List timelineDefaults = TimeFormat.defaults;
            // A null or non-positive durationMs keeps 60000. Otherwise, when currentMs and marked
            // (null counts as 0) are both at most 60000, the window is min(60000, duration):
            // duration 45000 gives 45000. If either exceeds 60000, e.g. currentMs 90000 with
            // duration 300000, the window is 300000.
            long windowMs = 60000L;
            if (durationMs != null) {
                long duration = durationMs;
                if (duration > 0L) {
                    if ((currentMs != null ? currentMs.longValue() : 0L) <= 60000L
                            && (marked != null ? marked.intValue() : 0) <= 60000L) {
                        windowMs = Math.min(60000L, durationMs.longValue());
                    } else {
                        windowMs = durationMs;
                    }
                }
            }
            // serviceChanged equals 1048576 when the service slot holds exactly the bit set by a
            // true composer.h(service). Each cache check below then counts the service as changed
            // without another call; otherwise it calls composer.h(service) again.
            int serviceChanged = dirty & 0x380000;
            int invalidMarkAt = serviceChanged != 1048576 && !composer.h(service) ? 0 : 1;
            // The object from composer.O() is reused unless the service counts as changed or the
            // object is p30.a. In that case a new IntMethodRef bound to service is built, passed
            // to composer.k0 and used instead. The same scheme guards every click object below.
            Object markAtCached = composer.O();
            mz empty = p30.a;
            if (invalidMarkAt != 0 || markAtCached == empty) {
                IntMethodRef markAt = new IntMethodRef(1, service, PagedLoadViewModel.class, "markAt", "markAt(I)V", 0,
                        (byte) 4);
                composer.k0(markAt);
                markAtCached = markAt;
            }
            z01 onMarkAt = (z01) markAtCached;
            int shifted = dirty >> 9;
            // shifted is dirty >> 9, and & 0xe moves currentMs's slot into the first slot (2048
            // becomes 4). The same shifted value later gives canMark's slot through & 0x380
            // (131072 becomes 256).
            TimeFormat.Timeline(currentMs, marked, windowMs, onMarkAt, fillWidth, composer, shifted & 0xe | 0x6000);
            do1.h(composer, re3.d(modifier, 12.0F));

            // 操作按钮行
            h13 actionsPolicy = f13.a(u3.Z(8.0F), verticalAlignment, composer, 6);
            int actionsKey = Long.hashCode(composer.T);
            wm2 actionsLocals = composer.l();
            x52 actionsModifier = ib0.O(composer, fillWidth);
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            do1.K(setMeasurePolicy, composer, actionsPolicy);
            do1.K(setLocals, composer, actionsLocals);
            us2.r(actionsKey, composer, setCompositeKey, composer);
            do1.K(setModifier, composer, actionsModifier);
            // canMark picks one button (DelayActionClick variant 0) or two (variants 1 and 2). The
            // first button on either path passes defaults 8, so its false enabled argument is
            // replaced by true.
            if (canMark) {
                composer.a0(-335407635);
                i81 icon = ns1.s();
                x52 weighted = rowScope.b(modifier, true);
                int invalidClick = serviceChanged != 1048576 && !composer.h(service) ? 0 : 1;
                Object onClick = composer.O();
                if (invalidClick != 0 || onClick == empty) {
                    DelayActionClick click = new DelayActionClick((byte) 0);
                    onClick = click;
                    click.service = service;
                    composer.k0(onClick);
                }
                DelayActionButton(icon, 2131493003, weighted, false, (x01) onClick, composer, 0, 8);
                composer.p(false);
            } else {
                composer.a0(-335240390);
                i81 icon = cq1.F();
                x52 weighted = rowScope.b(modifier, true);
                int invalidClick = serviceChanged != 1048576 && !composer.h(service) ? 0 : 1;
                Object onClick = composer.O();
                if (invalidClick != 0 || onClick == empty) {
                    DelayActionClick click = new DelayActionClick((byte) 1);
                    onClick = click;
                    click.service = service;
                    composer.k0(onClick);
                }
                DelayActionButton(icon, 2131492991, weighted, false, (x01) onClick, composer, 0, 8);
                i81 secondIcon = cq1.F();
                x52 secondWeighted = rowScope.b(modifier, true);
                // The second button passes defaults 0, so hasMark is used as given and the button
                // is enabled only while markedMs is non-null.
                boolean hasMark = markedMs != null;
                int invalidSecond = serviceChanged != 1048576 && !composer.h(service) ? 0 : 1;
                Object onSecondClick = composer.O();
                if (invalidSecond != 0 || onSecondClick == empty) {
                    DelayActionClick click = new DelayActionClick((byte) 2);
                    onSecondClick = click;
                    click.service = service;
                    composer.k0(onSecondClick);
                }
                DelayActionButton(secondIcon, 2131492990, secondWeighted, hasMark, (x01) onSecondClick, composer, 0, 0);
                composer.p(false);
            }
            composer.p(true);
            do1.h(composer, re3.d(modifier, 20.0F));

            // 标记按钮行
            h13 markPolicy = f13.a(u3.Z(8.0F), verticalAlignment, composer, 6);
            int markKey = Long.hashCode(composer.T);
            wm2 markLocals = composer.l();
            x52 markRowModifier = ib0.O(composer, fillWidth);
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            do1.K(setMeasurePolicy, composer, markPolicy);
            do1.K(setLocals, composer, markLocals);
            us2.r(markKey, composer, setCompositeKey, composer);
            do1.K(setModifier, composer, markRowModifier);
            int invalidNoIntro = serviceChanged != 1048576 && !composer.h(service) ? 0 : 1;
            Object noIntroCached = composer.O();
            if (invalidNoIntro != 0 || noIntroCached == empty) {
                noIntroCached = new MethodRef(0, service, PagedLoadViewModel.class, "markNoIntro", "markNoIntro()V", 0,
                        (byte) 7);
                composer.k0(noIntroCached);
            }
            x01 onNoIntro = (x01) noIntroCached;
            gk2 contentPadding = at.a;
            zs noIntroColors = at.a(m54.s(composer).l, m54.s(composer).m, composer);
            x52 noIntroModifier = re3.d(rowScope.b(modifier, true), 56.0F);
            // The no-intro button gets a fixed false as its third argument, where the mark button
            // below gets canMark.
            u3.b(onNoIntro, noIntroModifier, false, null, noIntroColors, null, null, null,
                    DelayScreenSingletons.noIntroContent, composer, 805306368, 492);
            int invalidMark = serviceChanged != 1048576 && !composer.h(service) ? 0 : 1;
            Object markCached = composer.O();
            if (invalidMark != 0 || markCached == empty) {
                MethodRef markRef = new MethodRef(0, service, PagedLoadViewModel.class, "mark", "mark()V", 0, (byte) 8);
                composer.k0(markRef);
                markCached = markRef;
            }
            x01 onMark = (x01) markCached;
            zs markColors = at.a(m54.s(composer).j, m54.s(composer).k, composer);
            x52 markModifier = re3.d(rowScope.b(modifier, true), 56.0F);
            u3.b(onMark, markModifier, canMark, null, markColors, null, null, null, DelayScreenSingletons.markContent,
                    composer, shifted & 0x380 | 0x30000000, 488);
            composer.p(true);
            do1.h(composer, re3.d(modifier, 12.0F));

            // 偏移预设按钮行
            h13 presetsPolicy = f13.a(u3.Z(6.0F), verticalAlignment, composer, 6);
            int presetsKey = Long.hashCode(composer.T);
            wm2 presetsLocals = composer.l();
            x52 presetsModifier = ib0.O(composer, fillWidth);
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            do1.K(setMeasurePolicy, composer, presetsPolicy);
            do1.K(setLocals, composer, presetsLocals);
            us2.r(presetsKey, composer, setCompositeKey, composer);
            do1.K(setModifier, composer, presetsModifier);
            // This composer.a0 is closed by the composer.p(false) after the loop, and the
            // composer.p(true) after that closes the preset row.
            composer.a0(-19356616);
            for (lk2 preset : delayPresets) {
                int offsetMs = ((Number) preset.i).intValue();
                int labelResId = ((Number) preset.j).intValue();
                // Every preset receives markedMs != null as its third argument, so with no mark
                // every preset gets false.
                boolean enabled = markedMs != null;
                gk2 padding = gl.k(4.0F, 2);
                x52 weighted = rowScope.b(modifier, true);
                // The | operator does not short-circuit, so composer.d(offsetMs) runs on every
                // pass even when the service already counts as changed. Each preset caches its own
                // PresetClick holding service and offsetMs.
                boolean invalidClick = (serviceChanged == 1048576 || composer.h(service)) | composer.d(offsetMs);
                Object onClick = composer.O();
                if (invalidClick || onClick == empty) {
                    PresetClick click = new PresetClick((byte) 0);
                    onClick = click;
                    click.service = service;
                    click.offsetMs = offsetMs;
                    composer.k0(onClick);
                }
                x01 onPresetClick = (x01) onClick;
                PresetLabel label = new PresetLabel((byte) 0);
                label.labelResId = labelResId;
                u3.i(onPresetClick, weighted, enabled, null, null, null, padding, c8.I(-1046425052, label, composer),
                        composer, 817889280, 376);
            }
            composer.p(false);
            composer.p(true);
        } else {
            composer.U();
        }
        nw2 scope = composer.t();
        if (scope != null) {
            DelayPanelRestart restart = new DelayPanelRestart();
            restart.item = item;
            restart.player = player;
            restart.progress = progress;
            restart.currentMs = currentMs;
            restart.durationMs = durationMs;
            restart.canMark = canMark;
            restart.service = service;
            scope.d = restart;
        }
    }

    /**
     * 带图标与文字的操作按钮；defaults 第 8 位表示 enabled 取默认值 true
     */
    public static final void DelayActionButton(i81 icon, int labelResId, x52 modifier, boolean enabled, x01 onClick,
            h21 composer, int changed, int defaults) {
        composer.b0(391016461);
        int dirty = changed | (composer.f(icon) ? 4 : 2) | (composer.d(labelResId) ? 32 : 16)
                | (composer.f(modifier) ? 256 : 128);
        // When bit value 8 of defaults is set, enabled's slot is filled with 0xc00 without testing
        // the argument, and inside the drawing branch enabled becomes true. With defaults 0,
        // enabled is tested with composer.g and used as passed.
        int enabledDefault = defaults & 8;
        int withEnabled;
        if (enabledDefault != 0) {
            withEnabled = dirty | 0xc00;
        } else {
            withEnabled = dirty | (composer.g(enabled) ? 2048 : 1024);
        }
        int flags = withEnabled | (composer.h(onClick) ? 16384 : 8192);
        boolean defaultEnabled = true;
        // The mask 0x2493 keeps bit 0 and the lower bit of each of the five slots; 9362 = 2 + 16 +
        // 128 + 1024 + 8192. The 0xc00 fill sets bit 10 (1024), so a defaulted enabled always adds
        // the same value to this sum.
        if (composer.R(flags & 1, (flags & 0x2493) != 9362)) {
            enabled = enabledDefault == 0 ? enabled : defaultEnabled;
            gk2 padding = gl.k(8.0F, 2);
            x52 sized = re3.d(modifier, 56.0F);
            DelayActionButtonContent content = new DelayActionButtonContent();
            content.icon = icon;
            content.labelResId = labelResId;
            // flags >> 12 & 0xe moves onClick's slot bits to the first slot (16384 becomes 4).
            // flags >> 3 & 0x380 moves enabled's slot bits to the third slot (2048 becomes 256),
            // matching their positions in u3.d.
            u3.d(onClick, sized, enabled, null, null, null, padding, c8.I(-1866958369, content, composer), composer,
                    flags >> 12 & 0xe | 0x30c00000 | flags >> 3 & 0x380, 376);
        } else {
            composer.U();
        }
        nw2 scope = composer.t();
        if (scope != null) {
            DelayActionButtonRestart restart = new DelayActionButtonRestart();
            restart.icon = icon;
            restart.labelResId = labelResId;
            restart.modifier = modifier;
            // After the drawing branch this holds the resolved value (true when defaulted), and
            // after the skip path the passed value. defaults is narrowed to a byte.
            restart.enabled = enabled;
            restart.onClick = onClick;
            restart.defaults = (byte) defaults;
            scope.d = restart;
        }
    }
}
