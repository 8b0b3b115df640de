package com.didi.sdk.business.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import java.util.Locale;

/** The device's language and country, and its identifiers as far as an app may read them. */
public final class LocaleInfo {

    private static final LocaleInfo INSTANCE = new LocaleInfo();

    private LocaleInfo() {
    }

    public static LocaleInfo getInstance() {
        return INSTANCE;
    }

    public static LocaleInfo instance() {
        return INSTANCE;
    }

    /** BCP 47 language tag of the default locale, e.g. "zh-CN". */
    public String getLanguage() {
        return Locale.getDefault().toLanguageTag();
    }

    public String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /** Device fingerprint: the device's ANDROID_ID, or "" when it can't be read. */
    @SuppressLint("HardwareIds")
    public String getDdfp() {
        Context context = AppHub.context();
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Apps can't read the IMEI (Android 10+), so there is none. */
    public String getImei() {
        return null;
    }
}
