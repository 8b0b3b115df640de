package is;

import language.LanguageManager;

/** Whether the address pages run in an international (non-Chinese) language. */
public final class LocaleUtil {
    private LocaleUtil() {
    }

    public static boolean isInternational() {
        return !LanguageManager.getInstance().getLanguage().startsWith("zh");
    }
}
