package audio;

/** A sound to play: a text to speak, or an asset file (path), with its kind and an extra tag. */
public class AudioInfo {
    public final int type;
    public final String text;
    public final String path;
    public final String extra;

    public AudioInfo(String text) {
        this(0, text, null, null);
    }

    public AudioInfo(int type, String text, String path, String extra) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.extra = extra;
    }
}
