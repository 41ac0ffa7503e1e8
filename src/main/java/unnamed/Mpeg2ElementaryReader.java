/*
 * Scans an MPEG-2 video elementary stream for start codes, passing every byte straight to the
 * track output and emitting sample metadata at picture and sequence-header boundaries. Until the
 * format is set, bytes from a sequence header start code, plus at most one following extension,
 * are collected in headerBuffer; the next other start code ends the header, and width, height,
 * pixel aspect and frame duration are parsed from it and sent as the track format. With a caption
 * reader, user-data units are gathered separately, unescaped and passed on with the current sample
 * time. createTracks must run before consume or finish, since both use output.
 */
package unnamed;

import android.util.Pair;

import java.util.Arrays;
import java.util.Collections;

/** Reads H.262/MPEG-2 video data and writes its samples to a track output. */
public final class Mpeg2ElementaryReader implements ElementaryStreamReader {

    /**
     * Indexed by the 4-bit frame rate code minus one, so code 1 maps to index 0; codes 0 and 9 to
     * 15 have no entry.
     */
    public static final double[] FRAME_RATES =
            new double[] {
                    23.976023976023978, 24.0, 25.0, 29.97002997002997, 30.0, 50.0, 59.94005994005994, 60.0
            };

    public final CaptionReader captionReader;
    public final String mimeType;
    /**
     * Passed to findStartCode on every scan and cleared on seek.
     */
    public final boolean[] prefixFlags;
    /**
     * Collects the sequence header and its optional extension; the array starts at 128 bytes.
     */
    public final HeaderBuffer headerBuffer;
    public final UserDataReader userDataReader;
    public final CharReader userDataBuffer;

    /**
     * Set in createTracks and read when the format is built.
     */
    public String formatId;
    /**
     * Time of the sample now open; -9223372036854775807L marks it as unknown.
     */
    public long timeUs;
    /**
     * Time from onTimestamp, used by the next sample that starts and then cleared.
     */
    public long pendingTimeUs;
    /**
     * True when the last boundary start code was a picture start, which means an open sample is
     * waiting to be finished.
     */
    public boolean lastWasPictureStart;
    /**
     * Set by a group-of-pictures start code inside the current sample; it becomes that sample's
     * keyframe flag.
     */
    public boolean gopSeen;

    public TrackOutput output;
    public long frameDurationUs;
    public boolean hasFirstFrame;
    /**
     * Value of totalBytes at the point where the open sample began.
     */
    public long lastStartOffset;
    public long totalBytes;

    /**
     * Once true, header collection stops for good; seek does not reset it.
     */
    public boolean formatConfigured;


    public Mpeg2ElementaryReader(CaptionReader captionReader, String mimeType) {
        this.captionReader = captionReader;
        this.mimeType = mimeType;
        prefixFlags = new boolean[4];
        HeaderBuffer buffer = new HeaderBuffer();
        buffer.data = new byte[128];
        headerBuffer = buffer;
        // The user-data path exists only when a caption reader is given.
        if (captionReader != null) {
            // 178 (0xB2): user data start code
            userDataReader = new UserDataReader(178);
            userDataBuffer = new CharReader();
        } else {
            userDataReader = null;
            userDataBuffer = null;
        }
        pendingTimeUs = -9223372036854775807L;
        timeUs = -9223372036854775807L;
    }

    /**
     * Drops partial start-code state, header collection and timestamps, so scanning restarts at
     * the next start code; formatConfigured, frameDurationUs and lastWasPictureStart are left as
     * they are.
     */
    @Override
    public final void seek() {
        LaunchHelper.fill(prefixFlags);
        HeaderBuffer headerBuffer = this.headerBuffer;
        headerBuffer.filling = false;
        headerBuffer.length = 0;
        headerBuffer.extensionPosition = 0;
        if (userDataReader != null) {
            userDataReader.reset();
        }
        totalBytes = 0;
        hasFirstFrame = false;
        pendingTimeUs = -9223372036854775807L;
        timeUs = -9223372036854775807L;
    }

    /**
     * Sends the whole chunk to the output first; the loop then only finds start codes to set the
     * format, feed captions and mark sample boundaries.
     */
    @Override
    public final void consume(CharReader data) {
        // Throws NullPointerException if createTracks has not set output.
        output.getClass();
        int offset = data.position;
        int limit = data.limit;
        byte[] source = data.data;
        // totalBytes already includes this whole chunk, so the offsets worked out below count back
        // from the chunk's end.
        totalBytes += data.bytesLeft();
        output.sampleData(data.bytesLeft(), data);
        while (true) {
            int nalOffset = LaunchHelper.findStartCode(source, offset, limit, prefixFlags);
            HeaderBuffer headerBuffer = this.headerBuffer;
            UserDataReader userDataReader = this.userDataReader;
            if (nalOffset == limit) {
                // No further start code in this data.
                if (!formatConfigured) {
                    headerBuffer.append(source, offset, limit);
                }
                if (userDataReader != null) {
                    userDataReader.append(source, offset, limit);
                }
                return;
            }
            // The byte after the 00 00 01 prefix is the start code value.
            int nalUnitType = data.data[nalOffset + 3] & 0xFF;
            // Negative when the prefix began in an earlier chunk; for example -2 means two prefix
            // bytes were already appended to the buffers.
            int nalUnitOffsetRelative = nalOffset - offset;
            if (!formatConfigured) {
                if (nalUnitOffsetRelative > 0) {
                    headerBuffer.append(source, offset, nalOffset);
                }
                // Bytes of the start code already copied into the buffer.
                int bytesAlreadyPassed = nalUnitOffsetRelative < 0 ? -nalUnitOffsetRelative : 0;
                if (headerBuffer.filling) {
                    // Trims those carried-over prefix bytes so that the header ends right before
                    // this start code.
                    int length = headerBuffer.length -= bytesAlreadyPassed;
                    // 181 (0xB5): extension start code
                    if (headerBuffer.extensionPosition != 0 || nalUnitType != 181) {
                        // Any start code other than a first extension ends the header.
                        headerBuffer.filling = false;
                        String formatId = this.formatId;
                        formatId.getClass();
                        byte[] sequenceHeader = Arrays.copyOf(headerBuffer.data, headerBuffer.length);
                        int firstByte = sequenceHeader[4] & 0xFF;
                        int secondByte = sequenceHeader[5] & 0xFF;
                        int thirdByte = sequenceHeader[6] & 0xFF;
                        // Width is 12 bits from byte 4 and the high nibble of byte 5, and height
                        // is the low nibble of byte 5 plus byte 6; bytes 0x2D, 0x01, 0xE0 give
                        // width 720 and height 480.
                        int width = (firstByte << 4) | (secondByte >> 4);
                        int height = (thirdByte | ((secondByte & 0x0F) << 8));
                        float pixelWidthHeightRatio;
                        // The high nibble of byte 7 gives the display aspect, which is turned into
                        // a pixel aspect; code 3 at 720x480 gives 480*16/(720*9), about 1.185.
                        switch ((sequenceHeader[7] & 0xF0) >> 4) {
                            case 0x02:
                                pixelWidthHeightRatio = height * 4 / (float) (width * 3);
                                break;
                            case 0x03:
                                pixelWidthHeightRatio = height * 16 / (float) (width * 9);
                                break;
                            case 0x04:
                                pixelWidthHeightRatio = height * 121 / (float) (width * 100);
                                break;
                            default:
                                // Code 1 and unknown codes give square pixels.
                                pixelWidthHeightRatio = 1;
                        }
                        FormatBuilder formatBuilder = new FormatBuilder();
                        formatBuilder.id = formatId;
                        formatBuilder.containerMimeType = MimeTypes.normalize(this.mimeType);
                        formatBuilder.sampleMimeType = MimeTypes.normalize("video/mpeg2");
                        formatBuilder.width = width;
                        formatBuilder.height = height;
                        formatBuilder.pixelWidthHeightRatio = pixelWidthHeightRatio;
                        formatBuilder.initializationData = Collections.singletonList(sequenceHeader);
                        Format format = formatBuilder.build();

                        // Calculate the frame duration.
                        long frameDurationUs = 0;
                        // Uses the low nibble of byte 7; code 4 gives index 3, which is 29.97 fps
                        // and truncates to 33366 µs per frame.
                        int frameRateCodeIndex = (sequenceHeader[7] & 0xF) - 1;
                        if (frameRateCodeIndex >= 0 && frameRateCodeIndex < FRAME_RATES.length) {
                            double frameRate = FRAME_RATES[frameRateCodeIndex];
                            // Reads byte 9 past extensionPosition; with no extension that position
                            // is 0, so byte 9 of the header itself is read.
                            int frameRateExtensionN = (sequenceHeader[headerBuffer.extensionPosition + 9] & 0x60) >> 5;
                            int frameRateExtensionD = sequenceHeader[headerBuffer.extensionPosition + 9] & 0x1F;
                            // Equal values leave the rate unchanged; n=1 with d=0 doubles it.
                            if (frameRateExtensionN != frameRateExtensionD) {
                                frameRate *= (frameRateExtensionN + 1.0) / (frameRateExtensionD + 1.0);
                            }
                            frameDurationUs = (long) (1000000 / frameRate);
                        }
                        final Pair val = Pair.create(format, frameDurationUs);
                        output.format((Format) val.first);
                        frameDurationUs = (Long) val.second;
                        this.frameDurationUs = frameDurationUs;
                        formatConfigured = true;
                    } else {
                        // A first extension start code: record where it begins in the buffer and
                        // keep collecting.
                        headerBuffer.extensionPosition = length;
                        // The earlier append stopped before the prefix, so the three prefix bytes
                        // are added back to keep the extension's start code.
                        headerBuffer.append(HeaderBuffer.START_CODE, 0, 3);
                    }
                } else {
                    // 179 (0xB3): sequence header start code
                    if (nalUnitType == 179) {
                        // A sequence header starts collection; the prefix is appended so the
                        // header keeps its start code.
                        headerBuffer.filling = true;
                    }
                    headerBuffer.append(HeaderBuffer.START_CODE, 0, 3);
                }
            }
            // Each start code closes any open user-data unit; when endNalUnit returns true, its
            // bytes are unescaped and sent to the caption reader at the current sample time.
            if (userDataReader != null) {
                int bytesAlreadyPassed = 0;
                if (nalUnitOffsetRelative > 0) {
                    userDataReader.append(source, offset, nalOffset);
                } else {
                    bytesAlreadyPassed = -nalUnitOffsetRelative;
                }
                if (userDataReader.endNalUnit(bytesAlreadyPassed)) {
                    // The returned length bounds the unescaped bytes that userDataBuffer exposes.
                    int unescapedLength = LaunchHelper.removeEmulationPrevention(userDataReader.length, userDataReader.data);
                    userDataBuffer.reset(unescapedLength, userDataReader.data);
                    captionReader.consume(timeUs, userDataBuffer);
                }
                if (nalUnitType == 178) {
                    // A new user-data unit starts only when the byte before the code is 1, as it
                    // is in a full 00 00 01 prefix.
                    if (data.data[nalOffset + 2] == 1) {
                        userDataReader.startNalUnit(nalUnitType);
                    }
                }
            }

            // 0: picture start code, 179 (0xB3): sequence header start code
            if (nalUnitType == 0 || nalUnitType == 179) {
                // Bytes from this start code to the chunk's end; they are already counted in
                // totalBytes.
                int nalUnitLength = limit - nalOffset;
                // Closes the open picture sample at this start code, but only once the format and
                // a time are known.
                if (lastWasPictureStart && formatConfigured && timeUs != -9223372036854775807L) {
                    int isKeyframe = gopSeen ? 1 : 0;
                    // For example, totalBytes 5000, lastStartOffset 1000 and nalUnitLength 300
                    // give 3700 bytes for the sample, and 300 bytes already written after it.
                    int nextFrameStartOffset = (int) (totalBytes - lastStartOffset) - nalUnitLength;
                    output.sampleMetadata(timeUs, isKeyframe, nextFrameStartOffset, nalUnitLength, null);
                }
                // A new sample starts at the first boundary after a seek or after a picture, so a
                // sequence header and the picture after it form one sample.
                if (!hasFirstFrame || lastWasPictureStart) {
                    lastStartOffset = totalBytes - nalUnitLength;
                    // Uses the onTimestamp time if there is one; otherwise it adds one frame
                    // duration, for example 1000000 + 33366, or stays unknown.
                    timeUs =
                            pendingTimeUs != -9223372036854775807L
                                    ? pendingTimeUs
                                    : timeUs != -9223372036854775807L ? timeUs + frameDurationUs : -9223372036854775807L;
                    gopSeen = false;
                    pendingTimeUs = -9223372036854775807L;
                    hasFirstFrame = true;
                }
                lastWasPictureStart = nalUnitType == 0;
            } else if (nalUnitType == 184) {
                // 184 (0xB8): group of pictures start code
                gopSeen = true;
            }
            offset = nalOffset + 3;
        }
    }

    @Override
    public final void onTimestamp(int index, long timeUs) {
        this.pendingTimeUs = timeUs;
    }

    /**
     * Closes the last open sample, running to the end of the data seen; nothing is written while
     * timeUs is unknown.
     */
    @Override
    public final void finish() {
        output.getClass();
        if (timeUs != -9223372036854775807L) {
            int isKeyframe = gopSeen ? 1 : 0;
            int offset = (int) (totalBytes - lastStartOffset);
            output.sampleMetadata(timeUs, isKeyframe, offset, 0, null);
        }
    }


    /**
     * This reader takes its id and format id from the generator first; the caption reader then
     * gets its tracks from the same generator.
     */
    @Override
    public final void createTracks(ExtractorOutput extractorOutput, TrackIdGenerator trackIdGenerator) {
        trackIdGenerator.generateNewId();
        trackIdGenerator.maybeThrowUninitialized();
        formatId = trackIdGenerator.formatId;
        trackIdGenerator.maybeThrowUninitialized();
        output = extractorOutput.track(trackIdGenerator.trackId, 2);
        if (captionReader != null) {
            captionReader.createTracks(extractorOutput, trackIdGenerator);
        }
    }
}
