package locale;

/** The language tag (e.g. "en-US") of the pickup map labels: that of the address pages. */
public final class LocaleHelper {
    private static final LocaleHelper INSTANCE = new LocaleHelper();

    private LocaleHelper() {
    }

    public static LocaleHelper getInstance() {
        return INSTANCE;
    }

    public String getLanguageTag() {
        return LocaleManager.getInstance().getLanguage();
    }
}
