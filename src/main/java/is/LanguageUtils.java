package is;

import java.util.Locale;

/** Whether the app's language separates its words with spaces (names then wrap at spaces, not at a width). */
public final class LanguageUtils {

    private LanguageUtils() {
    }

    public static boolean isSpaceSeparatedLanguage() {
        String language = Locale.getDefault().getLanguage();
        return !("zh".equals(language) || "ja".equals(language) || "ko".equals(language) || "th".equals(language));
    }
}
