package z80;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import w80.BrandConfig;

import com.didi.sdk.business.api.AppRuntime;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.PageJumpApi;
import com.didi.sdk.business.api.UnifiedTracker;
import com.peltelin.driver.DriverRouter;
import com.peltelin.driver.other.privacy.PrivacyProtocolManager;

import serviceregistry.ServiceRegistration;

/**
 * 页面跳转API实现类
 */
@ServiceRegistration(PageJumpApi.class)
public class PageJumpService implements PageJumpApi {

    /**
     * URI类型：原生页面
     */
    public static final int URI_TYPE_NATIVE = 1;
    /**
     * URI类型：H5页面
     */
    public static final int URI_TYPE_H5 = 2;

    /**
     * Parse or routing failures are logged and swallowed, so callers never see an exception from a
     * bad uri.
     */
    @Override
    public void jump(String uri) {
        try {
            jumpToUri(Uri.parse(uri));
        } catch (Exception e) {
            AppLogger.getInstance().error("PageJumpService", "Failed to jump " + uri, e);
        }
    }

    @Override
    public String buildDefaultPageUrl(String pathName) {
        // Uses the internal scheme and no parameters, e.g. pathName "home" gives "<internal
        // scheme>://home".
        return buildPageUrl(getInternalScheme(), pathName, null);
    }

    @Override
    public String buildPageUrl(@Nullable String scheme, String pagePath, @Nullable Bundle params) {
        // 使用传入的scheme，如果为空则使用默认主scheme
        String targetScheme = scheme != null ? scheme : getInternalScheme();
        StringBuilder pageUrl = new StringBuilder();
        pageUrl.append(targetScheme).append("://").append(pagePath);
        if (params != null && !params.isEmpty()) {
            Uri.Builder builder = Uri.parse(pageUrl.toString()).buildUpon();
            for (String key : params.keySet()) {
                Object value = params.get(key);
                if (value != null) {
                    builder.appendQueryParameter(key, String.valueOf(value));
                }
            }
            return builder.build().toString();
        }
        return pageUrl.toString();
    }

    /**
     * Accepts only http and https, in any letter case; a null uri or a relative uri without a
     * scheme gives false.
     */
    public final boolean isHttpUri(Uri uri) {
        return uri != null
                && uri.getScheme() != null
                && ("http".equalsIgnoreCase(uri.getScheme())
                        || "https".equalsIgnoreCase(uri.getScheme()));
    }

    /**
     * uriType is not read; only the scheme chooses the target. Web links open as H5 pages with the
     * title, everything else goes through the router.
     */
    @Override
    public void jumpWithType(String uri, int uriType, @Nullable String h5Title) {
        try {
            Uri uriParsed = Uri.parse(uri);
            if (isHttpUri(uriParsed)) {
                UnifiedTracker.getInstance()
                        .openH5Page(AppRuntime.getInstance().getAppContext(), uri, h5Title);
            } else {
                jumpToUri(uriParsed);
            }
        } catch (Exception e) {
            AppLogger.getInstance().error("PageJumpService", "Failed to jump " + uri, e);
        }
    }

    @Override
    public void showPrivacyProtocol(Context context) {
        PrivacyProtocolManager.INSTANCE.showProtocolDialog(context);
    }

    @Override
    public boolean isAppUri(Uri uri) {
        return DriverRouter.getInstance().isAllowedUri(uri);
    }

    /**
     * Same routing as jumpWithType but without a try block, so router exceptions reach the caller.
     */
    @Override
    public void jumpWithTypeUri(Uri uri, int uriType, @Nullable String h5Title) {
        if (isHttpUri(uri)) {
            UnifiedTracker.getInstance()
                    .openH5Page(AppRuntime.getInstance().getAppContext(), String.valueOf(uri), h5Title);
        } else {
            jumpToUri(uri);
        }
    }

    @Override
    public void jumpToUri(Uri uri) {
        DriverRouter.getInstance().openUri(uri);
    }

    /**
     * Prefix match, so any scheme that begins with one of these four names counts as a driver
     * scheme; null gives false.
     */
    @Override
    public boolean isDriverScheme(String scheme) {
        if (scheme == null) {
            return false;
        }
        return scheme.startsWith("kfhxzdriver")
                || scheme.startsWith("kfinternaldriver")
                || scheme.startsWith("hhmvpdriver")
                || scheme.startsWith("hhinternaldriver");
    }

    @NonNull
    @Override
    public String getInternalScheme() {
        return BrandConfig.getPageJumpUriSchemeInternal();
    }

    @NonNull
    @Override
    public String getScheme() {
        return BrandConfig.getPageJumpUriScheme();
    }
}
