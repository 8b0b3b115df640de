package r5;

/** Assistant configuration; a wake scene is entered with one page's Config. */
public class AssistantConfig {

    public static class Config {
    }
}
