package rq;

import android.annotation.TargetApi;
import android.media.MediaFormat;

/**
 * Adapts a MediaFormat to MediaFormatView. With a null format, getString gives null, getInteger
 * gives 0 and toString shows "null".
 */
public class MediaFormatWrapper implements MediaFormatView {
    public final MediaFormat format;

    public MediaFormatWrapper(MediaFormat format) {
        this.format = format;
    }

    @Override
    @TargetApi(16)
    public String getString(String key) {
        MediaFormat mediaFormat = this.format;
        if (mediaFormat == null) {
            return null;
        }
        return mediaFormat.getString(key);
    }

    @Override
    @TargetApi(16)
    public int getInteger(String key) {
        MediaFormat mediaFormat = this.format;
        if (mediaFormat == null) return 0;
        return mediaFormat.getInteger(key);
    }

    @Override
    @TargetApi(16)
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder(128);
        // Uses the fully qualified class name, whereas TrackInfoWrapper prints the simple name.
        stringBuilder.append(getClass().getName());
        stringBuilder.append('{');
        MediaFormat mediaFormat = this.format;
        if (mediaFormat != null) {
            stringBuilder.append(mediaFormat.toString());
        } else {
            stringBuilder.append("null");
        }
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
