package rq;

/**
 * Keyed read access to format values. The constants are key names for either getter.
 */
public interface MediaFormatView {
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_MIME = "mime";
    public static final String KEY_WIDTH = "width";
    String getString(String name);

    int getInteger(String name);
}
