package y9;

public class ContentItem {
    public final String content;
    public final boolean show;

    public ContentItem(String content, boolean show) {
        this.content = content;
        this.show = show;
    }
}
