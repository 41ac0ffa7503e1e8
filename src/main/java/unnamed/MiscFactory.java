/*
 * Bundles many small, unrelated implementations behind one class. Each instance carries an integer
 * kind, but only isEqualTo and toString switch on it; the other interface methods (resource
 * release, socket adapters, arrangement, time and boundary lookups) behave the same for every
 * kind. Static helpers turn strings into byte strings, resolve a brush into a text foreground, and
 * build text field colors once, caching them on the color scheme. The render methods are
 * composables: each compares its arguments with the composer, skips work when nothing changed, and
 * registers a restart lambda holding its arguments so the composer can call it again. Media
 * metadata decoders are picked by MIME type, and createDecoder and supportsMimeType must accept
 * the same five types.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.lang.reflect.Method;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.net.ssl.SSLSocket;

import androidx.media3.extractor.metadata.MetadataDecoder;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import kotlin.text.Charsets;

public final class MiscFactory implements MutationPolicy, ResourceReleaser, SocketAdapterFactory, Cancellable, FrameTimeProvider, BoundaryResolver, HorizontalArrangement, VerticalArrangement, SpacingProvider {
    /**
     * Mutable static slot with no initializer, shared by all instances; it stays null until other
     * code assigns it.
     */
    public static SharedState sharedState;

    /**
     * Shared bias constants holding only the values -1, 0 or 1, created once at class load so
     * callers reuse these instances instead of allocating new ones.
     */
    public static final BiasPoint negativeCorner = new BiasPoint(-1.0F, -1.0F);

    public static final BiasPoint negativeHalfCorner = new BiasPoint(-1.0F, 0.0F);

    public static final BiasPoint zeroCorner = new BiasPoint(0.0F, 0.0F);

    public static final HorizontalBias negativeEdge = new HorizontalBias(-1.0F);

    public static final HorizontalBias zeroEdge = new HorizontalBias(0.0F);

    public static final HorizontalBias unitEdge = new HorizontalBias(1.0F);

    public static final VerticalBias negativeSize = new VerticalBias(-1.0F);

    public static final VerticalBias zeroSize = new VerticalBias(0.0F);

    public static final VerticalBias unitSize = new VerticalBias(1.0F);

    /**
     * Preallocated instances, one per kind; since only isEqualTo and toString read kind, any of
     * them serves the other interfaces identically.
     */
    public static final MiscFactory kindTwo = new MiscFactory(2);

    public static final MiscFactory kindThree = new MiscFactory(3);

    public static final MiscFactory kindFour = new MiscFactory(4);

    public static final MiscFactory kindFive = new MiscFactory(5);

    public static final MiscFactory kindSix = new MiscFactory(6);

    public static final MiscFactory kindSeven = new MiscFactory(7);

    public static final MiscFactory kindEight = new MiscFactory(8);

    public static final MiscFactory kindNine = new MiscFactory(9);

    public static final MiscFactory kindTen = new MiscFactory(10);

    public static final MiscFactory kindEleven = new MiscFactory(11);

    public static final MiscFactory kindTwelve = new MiscFactory(12);

    public static final MiscFactory kindThirteen = new MiscFactory(13);

    public static final MiscFactory kindFourteen = new MiscFactory(14);

    public static final MiscFactory kindFifteen = new MiscFactory(15);

    public static final MiscFactory kindSixteen = new MiscFactory(16);

    public static final MiscFactory kindSeventeen = new MiscFactory(17);

    public static final MiscFactory kindEighteen = new MiscFactory(18);

    public static final MiscFactory kindNineteen = new MiscFactory(19);

    public static final MiscFactory kindTwentyOne = new MiscFactory(21);

    public static final MiscFactory kindTwentyTwo = new MiscFactory(22);

    /**
     * Single shared empty Registry, created once when the class loads.
     */
    public static final Registry emptyRegistry = new Registry();

    /**
     * Selector read by isEqualTo and toString; fixed at construction.
     */
    public final int kind;

    /**
     * Turns a brush and an alpha factor into a text foreground. Null yields the unspecified
     * singleton. A solid brush yields a color foreground after ColorMath.modulateAlpha combines f
     * with its color. A shader brush is wrapped together with f, and any other brush type goes to
     * Check.noBranchMatched.
     */
    public static ForegroundStyle resolveForeground(Brush style, float f) {
        UnspecifiedForeground unspecified = UnspecifiedForeground.INSTANCE;
        if (style == null) {
            return unspecified;
        }
        if (style instanceof SolidBrush) {
            long color = ColorMath.modulateAlpha(f, ((SolidBrush) style).color);
            long unspecifiedColor = ColorValue.UNSPECIFIED;
            // A solid color that still equals ColorValue.UNSPECIFIED after modulation falls back
            // to the unspecified foreground instead of a color foreground.
            if (color != unspecifiedColor) {
                ColorForeground foreground = new ColorForeground();
                foreground.color = color;
                if (color != unspecifiedColor) {
                    // Fence keeps the color field write ahead of any later store that publishes
                    // the returned object.
                    VarHandle.storeStoreFence();
                    return foreground;
                }
                Check.requireFailed("ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.");
                return null;
            }
            return unspecified;
        }
        if (style instanceof ShaderBrush) {
            return new BrushForeground((ShaderBrush) style, f);
        }
        Check.noBranchMatched();
        return null;
    }

    /**
     * Returns text field colors for the current color scheme, building them on first use and
     * caching them in the scheme's cachedFieldColors so later calls with the same scheme get the
     * same object. Both replace groups opened here are closed by the two endGroup calls on every
     * path, including the cached one.
     */
    public static FieldColors rememberTypography(Composer composer) {
        composer.startReplaceGroup(831731228);
        ColorScheme colorScheme = (ColorScheme) composer.consume(ColorSchemes.localColorScheme);
        composer.startReplaceGroup(1341970309);
        FieldColors colors = colorScheme.cachedFieldColors;
        if (colors == null) {
            // Each color is a token lookup on the scheme, and several slots share a token, such as
            // all four container colors. Disabled variants take a token color at alpha 0.38, so
            // disabledText is the text token color at 38% opacity.
            long focusedText = ColorSchemes.fromToken(colorScheme, 18);
            long unfocusedText = ColorSchemes.fromToken(colorScheme, 18);
            long disabledText = ColorValue.withAlpha(0.38F, ColorSchemes.fromToken(colorScheme, 18));
            long errorText = ColorSchemes.fromToken(colorScheme, 18);
            long focusedContainer = ColorSchemes.fromToken(colorScheme, 44);
            long unfocusedContainer = ColorSchemes.fromToken(colorScheme, 44);
            long disabledContainer = ColorSchemes.fromToken(colorScheme, 44);
            long errorContainer = ColorSchemes.fromToken(colorScheme, 44);
            long cursor = ColorSchemes.fromToken(colorScheme, 26);
            long errorCursor = ColorSchemes.fromToken(colorScheme, 2);
            // Selection colors come from a composition local, not the scheme, so the cached object
            // keeps whatever value was current when it was first built.
            SelectionColors selectionColors = (SelectionColors) composer.consume(SelectionColorLocals.localSelectionColors);
            long focusedIndicator = ColorSchemes.fromToken(colorScheme, 26);
            long unfocusedIndicator = ColorSchemes.fromToken(colorScheme, 19);
            long disabledIndicator = ColorValue.withAlpha(0.38F, ColorSchemes.fromToken(colorScheme, 18));
            long errorIndicator = ColorSchemes.fromToken(colorScheme, 2);
            long focusedLeadingIcon = ColorSchemes.fromToken(colorScheme, 19);
            long unfocusedLeadingIcon = ColorSchemes.fromToken(colorScheme, 19);
            long disabledLeadingIcon = ColorValue.withAlpha(0.38F, ColorSchemes.fromToken(colorScheme, 18));
            long errorLeadingIcon = ColorSchemes.fromToken(colorScheme, 19);
            long focusedTrailingIcon = ColorSchemes.fromToken(colorScheme, 19);
            long unfocusedTrailingIcon = ColorSchemes.fromToken(colorScheme, 19);
            long disabledTrailingIcon = ColorValue.withAlpha(0.38F, ColorSchemes.fromToken(colorScheme, 18));
            long errorTrailingIcon = ColorSchemes.fromToken(colorScheme, 2);
            long focusedLabel = ColorSchemes.fromToken(colorScheme, 26);
            long unfocusedLabel = ColorSchemes.fromToken(colorScheme, 19);
            long disabledLabel = ColorValue.withAlpha(0.38F, ColorSchemes.fromToken(colorScheme, 18));
            long errorLabel = ColorSchemes.fromToken(colorScheme, 2);
            long focusedPlaceholder = ColorSchemes.fromToken(colorScheme, 19);
            long unfocusedPlaceholder = ColorSchemes.fromToken(colorScheme, 19);
            long disabledPlaceholder = ColorValue.withAlpha(0.38F, ColorSchemes.fromToken(colorScheme, 18));
            long errorPlaceholder = ColorSchemes.fromToken(colorScheme, 19);
            long focusedSupporting = ColorSchemes.fromToken(colorScheme, 19);
            long unfocusedSupporting = ColorSchemes.fromToken(colorScheme, 19);
            long disabledSupporting = ColorValue.withAlpha(0.38F, ColorSchemes.fromToken(colorScheme, 18));
            long errorSupporting = ColorSchemes.fromToken(colorScheme, 2);
            long focusedPrefix = ColorSchemes.fromToken(colorScheme, 19);
            long unfocusedPrefix = ColorSchemes.fromToken(colorScheme, 19);
            long disabledPrefix = ColorValue.withAlpha(0.38F, ColorSchemes.fromToken(colorScheme, 19));
            long errorPrefix = ColorSchemes.fromToken(colorScheme, 19);
            long focusedSuffix = ColorSchemes.fromToken(colorScheme, 19);
            long unfocusedSuffix = ColorSchemes.fromToken(colorScheme, 19);
            long disabledSuffix = ColorValue.withAlpha(0.38F, ColorSchemes.fromToken(colorScheme, 19));
            long errorSuffix = ColorSchemes.fromToken(colorScheme, 19);
            colors = new FieldColors();
            colors.focusedTextColor = focusedText;
            colors.unfocusedTextColor = unfocusedText;
            colors.disabledTextColor = disabledText;
            colors.errorTextColor = errorText;
            colors.focusedContainerColor = focusedContainer;
            colors.unfocusedContainerColor = unfocusedContainer;
            colors.disabledContainerColor = disabledContainer;
            colors.errorContainerColor = errorContainer;
            colors.cursorColor = cursor;
            colors.errorCursorColor = errorCursor;
            colors.selectionColors = selectionColors;
            colors.focusedIndicatorColor = focusedIndicator;
            colors.unfocusedIndicatorColor = unfocusedIndicator;
            colors.disabledIndicatorColor = disabledIndicator;
            colors.errorIndicatorColor = errorIndicator;
            colors.focusedLeadingIconColor = focusedLeadingIcon;
            colors.unfocusedLeadingIconColor = unfocusedLeadingIcon;
            colors.disabledLeadingIconColor = disabledLeadingIcon;
            colors.errorLeadingIconColor = errorLeadingIcon;
            colors.focusedTrailingIconColor = focusedTrailingIcon;
            colors.unfocusedTrailingIconColor = unfocusedTrailingIcon;
            colors.disabledTrailingIconColor = disabledTrailingIcon;
            colors.errorTrailingIconColor = errorTrailingIcon;
            colors.focusedLabelColor = focusedLabel;
            colors.unfocusedLabelColor = unfocusedLabel;
            colors.disabledLabelColor = disabledLabel;
            colors.errorLabelColor = errorLabel;
            colors.focusedPlaceholderColor = focusedPlaceholder;
            colors.unfocusedPlaceholderColor = unfocusedPlaceholder;
            colors.disabledPlaceholderColor = disabledPlaceholder;
            colors.errorPlaceholderColor = errorPlaceholder;
            colors.focusedSupportingTextColor = focusedSupporting;
            colors.unfocusedSupportingTextColor = unfocusedSupporting;
            colors.disabledSupportingTextColor = disabledSupporting;
            colors.errorSupportingTextColor = errorSupporting;
            colors.focusedPrefixColor = focusedPrefix;
            colors.unfocusedPrefixColor = unfocusedPrefix;
            colors.disabledPrefixColor = disabledPrefix;
            colors.errorPrefixColor = errorPrefix;
            colors.focusedSuffixColor = focusedSuffix;
            colors.unfocusedSuffixColor = unfocusedSuffix;
            colors.disabledSuffixColor = disabledSuffix;
            colors.errorSuffixColor = errorSuffix;
            // Fence makes every field write land before the cache reference is stored, so a reader
            // that finds cachedFieldColors non-null does not see a half-filled object.
            VarHandle.storeStoreFence();
            colorScheme.cachedFieldColors = colors;
        }
        composer.endGroup(false);
        composer.endGroup(false);
        return colors;
    }

    /**
     * Parses pairs of hex characters into bytes, high digit first: each byte is the first digit's
     * value shifted left four bits plus the second's, so digit values 1 and 2 give 16 + 2 = 18.
     * Odd lengths go to Check.illegalArgument, and an empty string gives an empty array.
     */
    public static ByteString hexToBytes(String string) {
        if (string.length() % 2 != 0) {
            Check.illegalArgument("Unexpected hex string: ".concat(string));

            return null;
        }

        byte[] bytes = new byte[string.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int index = i * 2;

            int value = ListUtils.hexDigitValue(string.charAt(index)) << 4;
            int low = ListUtils.hexDigitValue(string.charAt(index + 1));

            // Two digit values of 15 give 255, which the byte cast keeps as the bit pattern -1.
            bytes[i] = (byte)(value + low);
        }

        ByteString result = new ByteString();
        result.data = bytes;

        return result;
    }

    /**
     * Encodes the string as UTF-8 and stores the source string alongside the bytes in utf8.
     */
    public static ByteString stringToBytes(String string) {
        Object companion = ByteString.companion;
        byte[] bytes = string.getBytes(Charsets.UTF_8);

        ByteString result = new ByteString();
        result.data = bytes;
        result.utf8 = string;

        return result;
    }

    public MiscFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 10 reports no two values as equal, even the same object passed twice; every other kind
     * defers to Strings2.areEqual.
     */
    @Override
    public boolean isEqualTo(Object object, Object other) {
        switch (kind) {
            case 10:
                return false;
            default:
                return Strings2.areEqual(object, other);
        }
    }

    /**
     * Closes the resource directly; nothing here catches what close throws.
     */
    @Override
    public void release(ReleasableResource resource) {
        resource.close();
    }

    /**
     * Casts the selection info's layout result and returns its word boundary for the given offset;
     * a layoutResult of another type fails the cast with ClassCastException.
     */
    @Override
    public long resolveTime(SelectionInfo events, int eventTime) {
        TextLayoutResult layoutResult = (TextLayoutResult) events.layoutResult;

        return layoutResult.getWordBoundary(eventTime);
    }

    /**
     * Only the last argument of Results.arrange depends on direction: it is false for Ltr and true
     * for every other direction.
     */
    @Override
    public void arrangeHorizontal(Density density, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] outPositions) {
        if (layoutDirection == LayoutDirection.Ltr) {
            Results.arrange(totalSize, sizes, outPositions, false);
        } else {
            Results.arrange(totalSize, sizes, outPositions, true);
        }
    }

    /**
     * Vertical arrangement always passes false, the same flag the left-to-right horizontal case
     * uses.
     */
    @Override
    public void arrangeVertical(Density density, int totalSize, int[] sizes, int[] outPositions) {
        Results.arrange(totalSize, sizes, outPositions, false);
    }

    /**
     * Returns the frame time unchanged.
     */
    @Override
    public long identity(long instant) {
        return instant;
    }

    /**
     * Renders a text field. It records which arguments changed since the last composition and
     * skips the body when none did and the composer allows skipping. Otherwise it fills in
     * defaults and forwards everything to TextFieldLayout.render. After the group ends, a restart
     * lambda captures the arguments so the composer can rerun this call by itself.
     */
    public void renderTextField(String value, Emitter label, boolean changed, Preconditions visualTransformation, ProcessorHolder interactionSource, Emitter leadingIcon, Emitter trailingIcon, ChunkFactory modifier, FieldColors colors, Insets shape, Emitter supportingText, Composer composer, int changed1) {
        Insets padding;

        composer.startRestartGroup(289640444);

        // Each parameter owns a 3-bit slot in changed1, and a zero slot means the caller did not
        // know. For such a slot, composer.changed stores 4 for changed or 2 for same; for value,
        // whose slot is bits 0x6, a changed string sets 4 and an unchanged one sets 2.
        int dirtyFlags = changed1;
        if ((changed1 & 6) == 0) {
            dirtyFlags = (composer.changed(value) ? 4 : 2) | changed1;
        }

        if ((changed1 & 0x30) == 0) {
            dirtyFlags |= (composer.changedInstance(label) ? 32 : 16);
        }
        if ((changed1 & 0x180) == 0) {
            dirtyFlags |= (composer.changed(changed) ? 256 : 128);
        }
        if ((changed1 & 0xc00) == 0) {
            dirtyFlags |= (composer.changed(false) ? 2048 : 1024);
        }
        if ((changed1 & 0x6000) == 0) {
            dirtyFlags |= (composer.changed(visualTransformation) ? 16384 : 8192);
        }
        if ((changed1 & 0x30000) == 0) {
            dirtyFlags |= (composer.changed(interactionSource) ? 131072 : 65536);
        }
        if ((changed1 & 0x180000) == 0) {
            dirtyFlags |= (composer.changed(false) ? 1048576 : 524288);
        }
        if ((changed1 & 0xc00000) == 0) {
            dirtyFlags |= (composer.changedInstance(leadingIcon) ? 8388608 : 4194304);
        }
        if ((changed1 & 0x6000000) == 0) {
            dirtyFlags |= (composer.changedInstance(null) ? 67108864 : 33554432);
        }
        if ((changed1 & 0x30000000) == 0) {
            dirtyFlags |= (composer.changedInstance(null) ? 536870912 : 268435456);
        }

        // Flags for the remaining parameters, built the same way but without consulting changed1;
        // the bits 0x6000000 and 0xc80000 are always set.
        int secondaryDirty = 0x6000000
                | (composer.changedInstance(trailingIcon) ? 4 : 2)
                | (composer.changedInstance(null) ? 32 : 16)
                | (composer.changedInstance(null) ? 256 : 128)
                | (composer.changedInstance(null) ? 2048 : 1024)
                | (composer.changed(modifier) ? 16384 : 8192)
                | (composer.changed(colors) ? 131072 : 65536)
                | 0xc80000;

        Insets actualShape = shape;
        Emitter finalSupportingText = supportingText;

        // 306783378 is 0x12492492 and 38347922 is 0x2492492. Each comparison holds only when bit 0
        // is clear and every slot's "same" bit (2, 16, 128 and so on) is set, so the body runs if
        // any argument changed or the composer is not skipping.
        boolean needsWork = (0x12492493 & dirtyFlags) != 306783378
                || (0x2492493 & secondaryDirty) != 38347922
                || !composer.isSkipping();

        if (needsWork) {
            composer.startDefaults();

            // With bit 0 of changed1 set and defaults still valid, the defaults section is
            // skipped, and shape and supportingText keep the values passed in.
            if ((changed1 & 1) != 0 && !composer.isDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                // Without a leading icon, all four sides use contentPadding; with one, the second
                // and fourth sides use 8 instead. This padding replaces the shape argument.
                if (leadingIcon == null) {
                    padding = new FixedInsets(TextFieldLayout.contentPadding, TextFieldLayout.contentPadding, TextFieldLayout.contentPadding, TextFieldLayout.contentPadding);
                } else {
                    padding = new FixedInsets(TextFieldLayout.contentPadding, 8.0f, TextFieldLayout.contentPadding, 8.0f);
                }

                actualShape = padding;

                // supportingText is replaced by a lambda built from changed, interactionSource,
                // colors and modifier, created through ListUtils.composableLambda.
                finalSupportingText = ListUtils.composableLambda(
                        composer,
                        -435523791,
                        new ContainerLambda(changed, interactionSource, colors, modifier)
                );
            }

            composer.endDefaults();

            // The last two arguments repack this call's change flags into the slot layout of
            // TextFieldLayout.render's parameters, which come in a different order; bits 6 and
            // 0xc00000 are always set. Reordering the arguments here means changing these shifts
            // too.
            TextFieldLayout.render(
                    value,
                    label,
                    visualTransformation,
                    leadingIcon,
                    trailingIcon,
                    changed,
                    interactionSource,
                    actualShape,
                    colors,
                    finalSupportingText,
                    composer,
                    (dirtyFlags << 3 & 0x70) | 6 | (dirtyFlags << 3 & 0x380) | (dirtyFlags >> 3) & 0x1c00 | (dirtyFlags >> 9) & 0xe000 | (dirtyFlags >> 9) & 0x70000 | (dirtyFlags >> 9) & 0x380000
                            | (secondaryDirty << 21) & 0x1c00000 | (secondaryDirty << 21) & 0xe000000 | (secondaryDirty << 21) & 0x70000000,
                    (secondaryDirty >> 9 & 0xe | dirtyFlags >> 6 & 0x70 | dirtyFlags & 0x380 | dirtyFlags >> 9 & 0x1c00) | secondaryDirty << 3 & 0x380000
                            | (dirtyFlags >> 3) & 0xe000
                            | 0xc00000
            );
        } else {
            composer.skipToGroupEnd();
        }

        // The restart lambda captures the effective shape and supporting text, which are the
        // defaults chosen above rather than the raw arguments unless defaults were skipped.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new TextFieldRestartLambda(this, value, label, changed, visualTransformation, interactionSource, leadingIcon, trailingIcon, modifier, colors, actualShape, finalSupportingText, changed1);
        }
    }

    /**
     * Constant 0 for every kind.
     */
    @Override
    public float getMinimumAlpha() {
        return (float) 0;
    }

    /**
     * Cancelling has no effect.
     */
    @Override
    public void cancel() {
    }

    /**
     * Names the instance by kind for kinds 10, 12, 18 and 26; every other kind uses Object's
     * default class-name-and-hash string.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 10: {
                return "NeverEqualPolicy";
            }
            case 12: {
                return "coil.request.NullRequestData";
            }
            case 18: {
                return "StructuralEqualityPolicy";
            }
            case 26: {
                return "Arrangement#SpaceBetween";
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Checks only the runtime class's own name against the package prefix, so a subclass declared
     * in another package does not match even if it extends a class from that package.
     */
    @Override
    public boolean isConscryptSocket(SSLSocket sslSocket) {
        return StringUtils.startsWith(sslSocket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
    }

    /**
     * Picks a metadata decoder by the format's sampleMimeType. A null type, or any type outside
     * the five handled, falls through to Check.illegalArgumentFor with that value. The emsg and
     * AIT cases share BinaryMetadataDecoder and are told apart by the arguments 1 and 0.
     */
    public MetadataDecoder createDecoder(androidx.media3.common.Format format) {
        String mimeType = format.sampleMimeType;

        if (mimeType != null) {
            switch (mimeType) {
                case "application/id3":
                    return new Id3Decoder(null);

                case "application/x-emsg":
                    return new BinaryMetadataDecoder(1);

                case "application/x-scte35":
                    // The SCTE-35 decoder gets a fresh reader and bit array per instance; the
                    // fence orders these field writes before the decoder is handed out.
                    MetadataDecoder decoder = new SpliceInfoDecoder();
                    ((SpliceInfoDecoder) decoder).reader = new DataReader();
                    ((SpliceInfoDecoder) decoder).bits = new BitArray();
                    VarHandle.storeStoreFence();
                    return decoder;

                case "application/x-icy":
                    // The ICY decoder gets its own UTF-8 and ISO-8859-1 decoders, created new for
                    // each instance because CharsetDecoder objects carry state between uses.
                    MetadataDecoder icyDecoder = new IcyDecoder();
                    CharsetDecoder utf8Decoder = StandardCharsets.UTF_8.newDecoder();
                    ((IcyDecoder) icyDecoder).utf8Decoder = utf8Decoder;
                    CharsetDecoder latin1Decoder = StandardCharsets.ISO_8859_1.newDecoder();
                    ((IcyDecoder) icyDecoder).latin1Decoder = latin1Decoder;
                    VarHandle.storeStoreFence();
                    return icyDecoder;

                case "application/vnd.dvb.ait":
                    return new BinaryMetadataDecoder(0);

                default:
                    break;
            }
        }
        Check.illegalArgumentFor("Attempted to create decoder for unsupported MIME type: ", mimeType);
        return null;
    }

    /**
     * Must list exactly the MIME types createDecoder handles, since a type accepted here but
     * missing there would reach the illegal-argument path. A null type returns false.
     */
    public boolean supportsMimeType(androidx.media3.common.Format mimeType) {
        String str = mimeType.sampleMimeType;
        return "application/id3".equals(str) || "application/x-emsg".equals(str) || "application/x-scte35".equals(str) || "application/x-icy".equals(str) || "application/vnd.dvb.ait".equals(str);
    }

    /**
     * Builds a reflective adapter for sockets whose class hierarchy contains a class named
     * OpenSSLSocketImpl; the methods are looked up on that class, not on the socket's concrete
     * class.
     */
    @Override
    public SocketAdapter createSocketAdapter(SSLSocket socket) throws NoSuchMethodException {
        Class cls;
        Class socketClass = cls = socket.getClass();

        // Walk up the hierarchy until the OpenSSL socket implementation is found.
        while (true) {
            String superClassName = cls.getSimpleName();
            if (superClassName.equals("OpenSSLSocketImpl")) {
                break;
            } else {
                Class superclass = cls.getSuperclass();
                if (superclass == null) {
                    // Reaching the top of the hierarchy without a match is treated as impossible
                    // and fails with AssertionError naming the original socket class.
                    throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + socketClass);
                } else cls = superclass;
            }
        }

        OpenSslSocketAdapter adapter = new OpenSslSocketAdapter();
        adapter.socketClass = cls;

        // getDeclaredMethod finds setUseSessionTickets only if it is declared directly on that
        // class, public or not. The other three use getMethod, which requires public but also
        // searches superclasses and interfaces. Any failed lookup throws NoSuchMethodException out
        // of this method.
        Method setUseSessionTickets = cls.getDeclaredMethod("setUseSessionTickets", new Class[]{Boolean.TYPE});

        adapter.setUseSessionTickets = setUseSessionTickets;

        Method m2 = cls.getMethod("setHostname", new Class[]{String.class});

        adapter.setHostname = m2;

        Method m3 = cls.getMethod("getAlpnSelectedProtocol", new Class[0]);

        adapter.getAlpnSelectedProtocol = m3;

        Method m4 = cls.getMethod("setAlpnProtocols", new Class[]{byte[].class});

        adapter.setAlpnProtocols = m4;

        // Fence so all four method fields are written before the adapter reference is published.
        VarHandle.storeStoreFence();

        return adapter;
    }

    /**
     * Draws a drop-down arrow that is turned 180 degrees while expanded. The vector is built on
     * first use and stored in IconCache.arrowDropDown, and later calls reuse it.
     */
    public void renderArrowIcon(boolean expanded, Composer composer, int changedFlags) {
        composer.startRestartGroup(-473088613);
        // changed(expanded) yields 4 or 2, and the result masked with 3 equals 2 only when bit 1
        // is set and bit 0 of changedFlags is clear; only then may the body be skipped.
        if ((((composer.changed(expanded) ? 4 : 2) | changedFlags) & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            VectorImage icon = IconCache.arrowDropDown;

            if (icon == null) {
                VectorBuilder builder = new VectorBuilder("Filled.ArrowDropDown", false);
                int fillType = VectorDefaults.defaultFillType;
                SolidBrush fill = new SolidBrush(ColorValue.BLACK);
                // The path starts at (7, 10), moves by (5, 5) to (12, 15), then by (5, -5) to (17,
                // 10), and closes back, giving a downward-pointing triangle filled black.
                ArrayList nodes = new ArrayList<>(32);
                MoveToNode moveTo = new MoveToNode(3);
                moveTo.x = 7.0F;
                moveTo.y = 10.0F;
                VarHandle.storeStoreFence();
                nodes.add(moveTo);
                RelativeLineNode lineDown = new RelativeLineNode(3);
                lineDown.dx = 5.0F;
                lineDown.dy = 5.0F;
                VarHandle.storeStoreFence();
                nodes.add(lineDown);
                RelativeLineNode lineUp = new RelativeLineNode(3);
                lineUp.dx = 5.0F;
                lineUp.dy = -5.0F;
                VarHandle.storeStoreFence();
                nodes.add(lineUp);
                nodes.add(PathNodes.CLOSE);
                VectorBuilder.addPath(builder, nodes, fill);
                icon = builder.build();
                IconCache.arrowDropDown = icon;
            }

            // Only a nonzero rotation passes the modifier through androidx.compose.ui.graphics.a.b
            // with that rotation; a collapsed arrow uses the empty modifier unchanged.
            float rotation = expanded ? 180.0f : 0.0f;

            UiModifier iconModifier = EmptyModifier.EMPTY;

            IconRenderer.render(icon, null,
                    rotation != 0.0f
                            ? androidx.compose.ui.graphics.a.b(iconModifier, 0.0f, 0.0f, rotation, null, false, 130815)
                            : iconModifier,
                    0L, composer, 48, 8);
        }

        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda keeps expanded and changedFlags so the composer can redraw the
            // arrow by itself.
            scope.block = new RestartLambda(this, expanded, changedFlags, 2);
        }
    }

    /**
     * Paints the field container. The background color animates to the disabled, focused or
     * unfocused container color, and a draw element chained after it draws through
     * IndicatorLineDrawer.
     */
    public void renderIndicator(boolean enabled, ProcessorHolder interactionState, FieldColors colors, ChunkFactory modifier, Composer composer, int changedFlags) {
        composer.startRestartGroup(918564008);
        int dirty = (composer.changed(enabled) ? 4 : 2) | changedFlags | (composer.changed(false) ? 32 : 16)
                | (composer.changed(interactionState) ? 256 : 128) | (composer.changed(colors) ? 2048 : 1024)
                | (composer.changed(modifier) ? 16384 : 8192);
        // 0x12493 keeps bit 0 and each slot's "same" bit, and 74898 is 0x12492, so skipping
        // requires all five tracked arguments unchanged and bit 0 clear.
        if ((0x12493 & dirty) == 74898 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            if ((changedFlags & 1) != 0 && !composer.isDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            composer.startReplaceGroup(-1921164569);
            StateValue focused = DispatchHolder.collectIsFocused(interactionState, composer, (dirty & 0x1ffe) >> 6 & 0xe);
            // The target is disabledContainerColor when not enabled; otherwise it is the focused
            // or unfocused container color, depending on the current focus state. Changes animate
            // over a 150 ms tween.
            StateValue color = ColorAnimations.animate(
                    !enabled ? colors.disabledContainerColor
                            : ((Boolean) focused.getValue()).booleanValue() ? colors.focusedContainerColor : colors.unfocusedContainerColor,
                    AnimationSpecs.tween(150, 0, null, 6), composer, 48);
            composer.endGroup(false);
            long containerColor = ((ColorValue) color.getValue()).value;
            UiModifier background = androidx.compose.foundation.a.b(EmptyModifier.EMPTY, containerColor, modifier);
            IndicatorLineDrawer drawer = new IndicatorLineDrawer(enabled, interactionState, colors);
            DrawElement element = new DrawElement();
            element.onDraw = drawer;
            VarHandle.storeStoreFence();
            // The background built from containerColor and modifier comes first, the draw element
            // is chained after it with then, and the result is rendered in a box.
            BoxLayout.render(background.then(element), composer, 0);
        }

        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new IndicatorRestartLambda(this, enabled, interactionState, colors, modifier, changedFlags);
        }
    }

    /** Alignment.Start and Alignment.End under the names the run chart's time labels read them by. */
    public static final VerticalBias startAlignment = negativeSize;

    /**
     * Same object as unitSize, so identity comparisons between the two succeed.
     */
    public static final VerticalBias endAlignment = unitSize;
}
