package y8;

/**
 * Only the flag is set at construction; text stays null until setText.
 */
public class TextFlag {
    public String text;
    public boolean enabled;

    public TextFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
