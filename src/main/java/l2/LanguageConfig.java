package l2;

/**
 * Holds the current language code as a shared static.
 */
public class LanguageConfig {
    public static int curLanguage;
}
