package locale;

import language.LanguageManager;

/** Language sent with the address requests: that of the address pages. */
public final class LocaleManager {

    private static final LocaleManager INSTANCE = new LocaleManager();

    private LocaleManager() {
    }

    public static LocaleManager getInstance() {
        return INSTANCE;
    }

    public String getLanguage() {
        return LanguageManager.getInstance().getLanguage();
    }
}
