package com.didi.unifylogin.api;

import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.List;
import java.util.Map;

/**
 * Configuration for the login module; most setters forward straight to shared static config, so a
 * later call overwrites an earlier one for the whole process.
 */
public interface ILoginConfigApi {

    void setLoginBaseActivityDelegate(LoginListeners.LoginBaseActivityDelegate delegate);

    void setGuidePermissionsDelegate(LoginListeners.GuidePermissionsDelegate guidePermissionsDelegate);

    void setVerifyEnabled(boolean enabled);

    void setCheckEnabled(boolean enabled);

    void setWhiteList(List<String> uWhiteList);

    /**
     * Sets the retry limit; the value is passed on unchecked, so zero or negative counts reach the
     * config as given.
     */
    void setMaxRetryCount(int count);

    void setSmsEnabled(boolean enabled);

    void setPwdLoginEnabled(boolean enabled);

    void setCancelAccEnabled(boolean enabled);

    void setAutoLoginEnabled(boolean enabled);

    void setNoticeEnabled(boolean enabled);

    /**
     * Maps a button style constant to a theme; callers can use setStyleId directly with a style
     * resource instead.
     */
    @Deprecated
    void setLoginStyle(int style);

    void addOmegaParams(Map<String, Object> map);

    void setAutoJumpEnabled(boolean enabled);

    void setSkipEnabled(boolean skipEnabled);

    void setRetryEnabled(boolean throttleEnabled);

    void setGuideEnabled(boolean guideEnabled);

    void setPrivacyEnabled(boolean enabled);

    void setAppId(String appId);

    void setChannel(String channel);

    void setStyleId(int styleId);

    void setLoginVisible(boolean loginVisible);

    void setNetBaseUrl(String netBaseUrl);

    void setNetHost(String netHost);

    void setNetPath(String netPath);

    /**
     * Law entries are built through Law.create so that ones without a name or url can be dropped.
     */
    void setLawList(List<Law> lawList);

    void setPreferredString(String key, int stringId);

    /**
     * One legal or privacy entry shown by the login UI: display name, text color and the url it
     * opens.
     */
    class Law {
        @ColorInt
        public int color;

        @NonNull
        public String name;
        @NonNull
        public String url;

        public Law(@NonNull String name, @ColorInt int color, @NonNull String url) {
            this.name = name;
            this.color = color;
            this.url = url;
        }

        @NonNull
        public String getName() {
            return name;
        }

        @ColorInt
        public int getColor() {
            return color;
        }

        @NonNull
        public String getUrl() {
            return url;
        }

        /**
         * Returns null instead of throwing when name or url is null or empty, so callers must skip
         * null results before adding them to a list.
         */
        @Nullable
        public static Law create(String name, @ColorInt int color, String url) {
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) {
                return null;
            }
            return new Law(name, color, url);
        }
    }

}
