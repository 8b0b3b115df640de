package language;

import android.text.TextUtils;

/**
 * The address pages' language: asked of the provider the host installs, "zh-CN" while none is
 * installed or it gives nothing.
 */
public class LanguageManager {
    public static final String DEFAULT_LANGUAGE = "zh-CN";

    private static final LanguageManager INSTANCE = new LanguageManager();

    private volatile LanguageProvider languageProvider;

    public static LanguageManager getInstance() {
        return INSTANCE;
    }

    public void setLanguageProvider(LanguageProvider provider) {
        this.languageProvider = provider;
    }

    public String getLanguage() {
        LanguageProvider provider = languageProvider;
        String language = provider != null ? provider.getLanguage() : null;
        return TextUtils.isEmpty(language) ? DEFAULT_LANGUAGE : language;
    }
}
