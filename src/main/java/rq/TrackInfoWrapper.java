package rq;

import android.annotation.TargetApi;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.MediaPlayer.TrackInfo;

/**
 * Adapts a platform TrackInfo to TrackInfoView. Every accessor accepts a null wrapped track and
 * returns a fixed fallback instead of throwing.
 */
public class TrackInfoWrapper implements TrackInfoView {
    public final TrackInfo trackInfo;

    public TrackInfoWrapper(TrackInfo trackInfo) {
        this.trackInfo = trackInfo;
    }

    /**
     * A null array gives null. Positions are kept, so result[i] wraps input[i], and a null entry
     * becomes a wrapper around null.
     */
    public static TrackInfoWrapper[] wrapAll(TrackInfo[] trackInfoArray) {
        if (trackInfoArray == null) {
            return null;
        }
        TrackInfoWrapper[] trackInfoWrapperArray = new TrackInfoWrapper[trackInfoArray.length];
        for (int i = 0; i < trackInfoArray.length; i++) {
            trackInfoWrapperArray[i] = new TrackInfoWrapper(trackInfoArray[i]);
        }
        return trackInfoWrapperArray;
    }

    /**
     * mp is dereferenced directly, so it must not be null.
     */
    public static TrackInfoWrapper[] wrapTracks(MediaPlayer mp) {
        return wrapAll(mp.getTrackInfo());
    }

    @Override
    @TargetApi(16)
    public String getLanguage() {
        TrackInfo trackInfo = this.trackInfo;
        // A missing track reports "und" as its language rather than null.
        if (trackInfo == null) return "und";
        return trackInfo.getLanguage();
    }

    @Override
    @TargetApi(19)
    public MediaFormatView getFormat() {
        TrackInfo trackInfo = this.trackInfo;
        if (trackInfo == null) {
            return null;
        }
        // A track without a format yields a null view, never a wrapper around null.
        MediaFormat format = trackInfo.getFormat();
        if (format == null) {
            return null;
        }
        return new MediaFormatWrapper(format);
    }

    @Override
    @TargetApi(16)
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder(128);
        stringBuilder.append(getClass().getSimpleName());
        stringBuilder.append('{');
        TrackInfo trackInfo = this.trackInfo;
        if (trackInfo != null) {
            stringBuilder.append(trackInfo.toString());
        } else {
            stringBuilder.append("null");
        }
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    @Override
    @TargetApi(16)
    public int getTrackType() {
        TrackInfo trackInfo = this.trackInfo;
        // A missing track reports type 0.
        if (trackInfo == null) return 0;
        return trackInfo.getTrackType();
    }

    @Override
    @TargetApi(16)
    public String getDescription() {
        TrackInfo trackInfo = this.trackInfo;
        if (trackInfo != null) {
            return trackInfo.toString();
        }
        return "null";
    }
}
