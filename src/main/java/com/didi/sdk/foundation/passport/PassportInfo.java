package com.didi.sdk.foundation.passport;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.business.api.ApiContext;

/**
 * The brand settings that the sign-in service gave for this account, as kept in the
 * "passport_info" preferences. A setting that was never given reads as empty (0 for the biz type).
 */
public final class PassportInfo {

    public static final String PREFS = "passport_info";

    private static final PassportInfo INSTANCE = new PassportInfo();

    private PassportInfo() {
    }

    public static PassportInfo getInstance() {
        return INSTANCE;
    }

    public String getAppName() {
        return read("app_name");
    }

    public String getCompanyId() {
        return read("company_id");
    }

    public int getBizType() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return 0;
        }
        try {
            return prefs.getInt("biz_type", 0);
        } catch (ClassCastException e) {
            return 0;
        }
    }

    public String getAppId() {
        return read("app_id");
    }

    public String getFloatWindowLogo2X() {
        return read("float_window_logo_2x");
    }

    public String getAboutUsIcon2X() {
        return read("about_us_icon_2x");
    }

    private String read(String key) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return "";
        }
        try {
            String value = prefs.getString(key, "");
            return value == null ? "" : value;
        } catch (ClassCastException e) {
            return "";
        }
    }

    private static SharedPreferences prefs() {
        Context context = ApiContext.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
