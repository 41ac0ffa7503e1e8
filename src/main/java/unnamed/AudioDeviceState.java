/*
 * Mutable record of an audio device's state, with its format, source, buffer size and channel
 * count; it has no behaviour.
 */
package unnamed;

import android.media.AudioDeviceInfo;

public final class AudioDeviceState {
    public AudioDeviceInfo device;
    public boolean active;
    public boolean muted;
    public FormatInfo format;
    public SourceHandle source;
    public int bufferSize;
    public int channelCount;

}
