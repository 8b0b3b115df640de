package com.didi.sdk.foundation.pay;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AppConfig;
import com.didi.sdk.business.api.ActivityProvider;
import com.didi.sdk.business.api.LoginProvider;
import com.didi.sdk.business.api.ErrorToaster;
import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.PayConfigs;
import com.didi.sdk.tools.utils.ActivityUtils;
import com.kf.universal.open.UniversalPayAPI;
import com.kf.universal.open.callback.PayCallback;
import com.kf.universal.open.param.UniversalPayParams;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import spi.ServiceProvider;

/**
 * 支付服务提供实现
 */
@ServiceProvider(PayConfigs.class)
public class PayServiceProviderImpl implements PayConfigs {
    public static final String TAG = "PayService -> ";

    /**
     * A concurrent-backed set, so listeners can be added or removed from any thread, and adding
     * the same listener twice keeps only one entry. The set is static, so it is shared by every
     * instance.
     */
    public static final Set<Listener> LISTENERS = Collections.newSetFromMap(new ConcurrentHashMap<Listener, Boolean>());

    public PayInfo payInfo;

    @Override
    public void addListener(Listener listener) {
        LISTENERS.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        LISTENERS.remove(listener);
    }

    @Override
    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    @Override
    public void startPay(String outTradeId, int source, @Nullable final String successToast, final ResultCallback callback) {
        FragmentActivity activity = ActivityProvider.getInstance().getTopActivity();
        // With no usable top activity the payment never starts and the caller is told it was
        // cancelled, so the callback always gets an outcome.
        if (ActivityUtils.isInvalid(activity)) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        try {
            UniversalPayAPI.startPayActivity(activity, buildParams(outTradeId, source), new PayCallback() {
                @Override
                public void onSuccess() {
                    // The success toast is shown before the caller's callback; the toast may be
                    // null.
                    ErrorToaster.getInstance().show(successToast);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onCancel() {
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            });
        } catch (Exception e) {
            // 防止因为收银台SDK的异常导致应用崩溃。
            AppLogger.getInstance().error(TAG, "Failed to performPay. ", e);
            // Any exception thrown while starting payment, including parsing in buildParams, is
            // reported as a cancel instead of crashing.
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    public final UniversalPayParams buildParams(String outTradeId, int source) {
        UniversalPayParams params = new UniversalPayParams();
        params.outTradeId = outTradeId;
        params.source = source;
        // Throws NumberFormatException when the access key id is not a decimal integer; startPay
        // catches it and reports a cancel.
        params.accessKeyId = Integer.parseInt(AppConfig.getInstance().getAccessKeyId());
        params.outToken = LoginProvider.getInstance().getTicket();
        // Without payInfo the WeChat id, terminal, host and theme stay at their defaults.
        if (payInfo != null) {
            params.wxAppId = payInfo.getWxAppId();
            params.tcTerminal = payInfo.getTcTerminal();
            params.host = HostConfig.getInstance().getHost(payInfo.getHostKey());
            params.theme = convertTheme(payInfo.getThemeType());
        }
        return params;
    }

    @UniversalPayParams.Theme
    public final int convertTheme(int themeType) {
        // Theme type 1 maps to 1; every other value, including 0 and unknown ones, maps to 2.
        if (themeType == 1) {
            return 1;
        }
        return 2;
    }
}
