package provider;

/** The key the voice assistant is started with (the app's assistant access key). */
public class AssistantKey {
    public String key;

    public AssistantKey(String key) {
        this.key = key;
    }
}
