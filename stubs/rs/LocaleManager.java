// Stand-in for the map POI-select layer's locale: the device's language tag (as language and as locale).
package rs;

import java.util.Locale;

public class LocaleManager {
    private static final LocaleManager INSTANCE = new LocaleManager();

    public static LocaleManager getInstance() {
        return INSTANCE;
    }

    public String getLocale() {
        return Locale.getDefault().toLanguageTag();
    }

    public String getLanguage() {
        return Locale.getDefault().toLanguageTag();
    }
}
