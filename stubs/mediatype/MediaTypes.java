// Stand-in for the RPC framework's media-type parser.
package mediatype;

import okhttp3.MediaType;

public final class MediaTypes {
    private MediaTypes() {
    }

    /** The media type of a "type/subtype; params" string; null when it is not one. */
    public static MediaType parse(String value) {
        return value == null ? null : MediaType.parse(value);
    }
}
