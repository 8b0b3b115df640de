package localization;

import android.app.Application;
import android.os.LocaleList;

import java.util.Locale;

/**
 * The language the app shows: the first locale of the application's configuration, or the
 * system default before the application exists.
 */
public final class LocaleManager {

    private static final LocaleManager INSTANCE = new LocaleManager();

    /** One language: its locale. */
    public static final class Language {
        private final Locale locale;

        public Language(Locale locale) {
            this.locale = locale;
        }

        public Locale getLocale() {
            return locale;
        }
    }

    private LocaleManager() {
    }

    public static LocaleManager getInstance() {
        return INSTANCE;
    }

    public Language getCurrentLanguage() {
        Application app = com.didi.sdk.business.api.AppHolder.getInstance().getApplication();
        if (app != null) {
            LocaleList locales = app.getResources().getConfiguration().getLocales();
            if (!locales.isEmpty()) {
                return new Language(locales.get(0));
            }
        }
        return new Language(Locale.getDefault());
    }
}
