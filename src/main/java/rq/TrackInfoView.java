package rq;

/**
 * Read access to one media track: its type, language, format and description.
 */
public interface TrackInfoView {
    int getTrackType();

    String getLanguage();

    MediaFormatView getFormat();

    String getDescription();
}
