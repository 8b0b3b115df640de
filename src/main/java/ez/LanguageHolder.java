package ez;

/**
 * Holds how the feedback menu learns the app's language.
 */
public class LanguageHolder {
    public static LanguageGetter iGetLanguage;

    public interface LanguageGetter {
        String getLanguage();
    }
}
