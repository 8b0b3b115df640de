package com.peltelin.driver.other.lang;

import store.KeyValueStore;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.AppLogger;
import com.peltelin.driver.app.HHDriverApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class LanguageManager {

    public static LanguageManager instance = null;
    public static final String PREFERENCES_NAME = "language_data";
    public static final String LOCALE_EN_US = "en-US";
    public static final String LOCALE_PT_BR = "pt-BR";
    public static final String LOCALE_ZH_CN = "zh-CN";
    public static final String LOCALE_ES_MX = "es-MX";
    public static final String DEBUG_LOCALE = "ts-NL";
    public final List<String> supportedLocales;
    public final String defaultLanguage;
    public final KeyValueStore preferences;

    public static final String[] SUPPORTED_LOCALES = new String[]{"zh-CN"};

    public LanguageManager() {
        String[] preInstalledLanguage = SUPPORTED_LOCALES;
        // A non-empty preset list is wrapped read-only; only the empty fallback list is mutable,
        // which is what lets "en-US" be added below.
        if (preInstalledLanguage != null && preInstalledLanguage.length > 0) {
            this.supportedLocales = Collections.unmodifiableList(Arrays.asList(preInstalledLanguage));
        } else {
            this.supportedLocales = new ArrayList<String>();
        }

        this.preferences = KeyValueStore.open("language_data");
        if (this.supportedLocales.isEmpty()) {
            this.supportedLocales.add("en-US");
        }

        // 优先使用zh-CN，否则使用第一个支持的语言
        String defaultLangTag = this.supportedLocales.get(0);
        for (String locale : this.supportedLocales) {
            if (locale != null && locale.equals("zh-CN")) {
                defaultLangTag = "zh-CN";
                break;
            }
        }

        this.defaultLanguage = defaultLangTag;
    }

    /**
     * Lazily created singleton; synchronized so concurrent first calls build only one instance.
     */
    public static synchronized LanguageManager getInstance() {
        if (instance == null) {
            instance = new LanguageManager();
        }

        return instance;
    }

    public void initDebugLocale() {
        if (HHDriverApplication.getApplicationContext().isDebuggable()) {
            this.saveLanguage("ts-NL");
        }
    }

    /**
     * Builds a tag like "pt-BR" from a Locale, or just "pt" without a country; returns "" for null
     * or a locale with no language.
     */
    public final String toTag(Locale initLocale) {
        if (initLocale == null) {
            return "";
        } else {
            String language = initLocale.getLanguage();
            if (TextUtils.isEmpty(language)) {
                return "";
            } else {
                String country = initLocale.getCountry();
                StringBuilder locale = (new StringBuilder(language));
                if (!TextUtils.isEmpty(country)) {
                    locale.append("-");
                    locale.append(country);
                }

                return locale.toString();
            }
        }
    }

    public final Locale toLocale(String initLocale) {
        if (TextUtils.isEmpty(initLocale)) {
            return null;
        } else if (initLocale.indexOf("-") > 0) {
            String[] temp = initLocale.split("-");
            String language = temp[0];
            String country = temp[1];
            // When the part after the hyphen is empty, the result is en-US regardless of the
            // language part. A tag such as "a-b-c" keeps only its first two parts.
            return !TextUtils.isEmpty(country) ? new Locale(language, country) : new Locale("en", "US");
        } else {
            return new Locale(initLocale);
        }
    }

    public final Locale getPrimaryLocale(Configuration configuration) {
        if (configuration == null) {
            return null;
        } else {
            LocaleList configurationLanguages = configuration.getLocales();
            // Only the first locale of the configuration counts; an empty list yields null.
            return configurationLanguages.size() > 0 ? configurationLanguages.get(0) : null;
        }
    }

    public void changeLanguage(String language) {
        if (!TextUtils.isEmpty(language)) {
            String availableLanguage = getInstance().getAvailableLanguage();
            // When the requested language differs from the one matched from the system it is
            // applied and saved; otherwise it is only saved, since resources already match it.
            if (!TextUtils.equals(availableLanguage, language)) {
                getInstance().setLanguage(language, true);
            } else {
                this.saveLanguage(availableLanguage);
            }

        }
    }

    public void refreshLanguage(Activity activity, boolean needRefresh) {
        String currentLanguage = getCurrentLanguage();
        String language = getSavedLanguage();
        if (TextUtils.isEmpty(language)) {
            language = getAvailableLanguage();
        }

        // Nothing is updated or recreated when the resolved language is already the current
        // configuration language.
        if (!TextUtils.isEmpty(language) && !TextUtils.equals(currentLanguage, language)) {
            AppLogger.instance().info(LanguageManager.class.getSimpleName() + "_" + currentLanguage + "_" + language);
            setLanguage(language, false);
            if (needRefresh && activity != null && !activity.isFinishing()) {
                activity.recreate();
            }
        }

    }

    public String setLanguage(String language, boolean saveToPreference) {
        if (TextUtils.isEmpty(language)) {
            return "";
        } else {
            String savedLanguage = getSavedLanguage();
            Resources resources = HHDriverApplication.getInstance().getResources();
            Configuration configuration = resources.getConfiguration();
            DisplayMetrics dm = resources.getDisplayMetrics();
            // The requested tag is mapped to a supported locale first, so an unsupported request
            // ends up as the default language.
            Locale targetLocale = this.matchSupportedLocale(this.toLocale(language));
            this.applyLocale(configuration, targetLocale);
            Locale locale = this.getPrimaryLocale(configuration);
            String resultLanguage = null;
            if (locale != null) {
                resultLanguage = this.toTag(locale);
                if (saveToPreference) {
                    this.saveLanguage(resultLanguage);
                }

                // Resources are updated only after a primary locale is read back; the saved value
                // is the matched tag, not the raw input.
                resources.updateConfiguration(configuration, dm);
            }

            if (TextUtils.isEmpty(resultLanguage)) {
                resultLanguage = this.defaultLanguage;
            }

            return resultLanguage;
        }
    }

    /**
     * An exact language and country match wins; otherwise the first entry with the same language,
     * otherwise the default language. A null argument throws here, although getAvailableLanguage
     * catches that.
     */
    public final Locale matchSupportedLocale(Locale initLocale) {
        String language = initLocale.getLanguage();
        String country = initLocale.getCountry();
        Locale matchLocale = null;

        for (String supportedLocale : this.supportedLocales) {
            Locale temp = this.toLocale(supportedLocale);
            String tempLanguage = temp.getLanguage();
            String tempCountry = temp.getCountry();
            if (TextUtils.equals(tempLanguage, language)) {
                // Keeps the first language-only match as a fallback while the loop looks for an
                // exact country match.
                if (matchLocale == null) {
                    matchLocale = temp;
                }

                if (TextUtils.equals(tempCountry, country)) {
                    matchLocale = temp;
                    break;
                }
            }
        }

        if (matchLocale == null) {
            matchLocale = this.toLocale(this.defaultLanguage);
        }

        return matchLocale;
    }

    /**
     * Returns a context whose configuration uses the saved language, or the system-matched one
     * when none is saved; meant for wrapping base contexts so resources load in that language.
     */
    public Context wrapContext(Context context) {
        if (context == null) {
            return null;
        } else {
            String currentLanguage = getCurrentLanguage();
            String language = getSavedLanguage();
            if (TextUtils.isEmpty(language)) {
                language = this.getAvailableLanguage();
            }

            Resources resources = context.getResources();
            Locale locale = this.matchSupportedLocale(this.toLocale(language));
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            configuration.setLocales(new LocaleList(locale));

            return context.createConfigurationContext(configuration);
        }
    }

    public Locale getLocale() {
        Locale locale = this.toLocale(this.getLanguageOrDefault());
        return locale;
    }

    /**
     * Any failure while reading the configuration, including a null primary locale, falls back to
     * the default language.
     */
    public final String getAvailableLanguage() {
        HHDriverApplication context = HHDriverApplication.getInstance();

        try {
            Configuration configuration = context.getResources().getConfiguration();
            Locale locale = this.matchSupportedLocale(this.getPrimaryLocale(configuration));
            return locale != null ? this.toTag(locale) : this.defaultLanguage;
        } catch (Exception e) {
            AppLogger.instance().error("LanguageManager.getAvailableLanguage has exception," + e.toString());
            return this.defaultLanguage;
        }
    }

    public final void saveLanguage(String language) {
        this.preferences.putString("current_language", language);
    }

    /**
     * Applies the stored language once before listening, then refreshes on locale-change
     * broadcasts.
     */
    public void registerLocaleReceiver() {
        String currentLanguage = this.getCurrentLanguage();
        String savedLanguage = getSavedLanguage();
        if (TextUtils.isEmpty(savedLanguage)) {
            savedLanguage = getAvailableLanguage();
        }

        if (!TextUtils.isEmpty(savedLanguage) && !TextUtils.equals(savedLanguage, currentLanguage)) {
            this.setLanguage(savedLanguage, false);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.LOCALE_CHANGED");
        // Registered with LocalBroadcastManager, so only broadcasts sent through that local
        // manager within the app arrive here.
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).registerReceiver(this.localeChangeReceiver, filter);
    }

    public final BroadcastReceiver localeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && action.equals("android.intent.action.LOCALE_CHANGED")) {
                // No activity is passed, so a change updates resources but never recreates a
                // screen.
                LanguageManager.this.refreshLanguage(null, false);
            }

        }
    };

    public void setDebugLanguage() {
        if (HHDriverApplication.getApplicationContext().isDebuggable()) {
            this.setLanguage("en-US", true);
        }
    }

    /**
     * Returns "" when nothing has been saved; callers treat that as "use the system language".
     */
    public final String getSavedLanguage() {
        String language = this.preferences.getString("current_language", "");
        return language;
    }

    public final void applyLocale(Configuration configuration, Locale locale) {
        if (configuration != null && locale != null) {
            configuration.setLocale(locale);
        }
    }

    /**
     * Null when the configuration has no locale, which never equals a non-empty saved tag.
     */
    public final String getCurrentLanguage() {
        Configuration config = HHDriverApplication.getInstance().getResources().getConfiguration();
        Locale locale = this.getPrimaryLocale(config);
        return locale != null ? this.toTag(locale) : null;
    }

    public String getLanguageOrDefault() {
        String defaultLanguage = this.getSavedLanguage();
        if (TextUtils.isEmpty(defaultLanguage)) {
            defaultLanguage = this.getAvailableLanguage();
        }

        return defaultLanguage;
    }
}
