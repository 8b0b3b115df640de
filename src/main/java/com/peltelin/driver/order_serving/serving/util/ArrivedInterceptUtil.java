package com.peltelin.driver.order_serving.serving.util;

import android.app.Activity;
import android.content.Context;

import com.didi.sdk.business.api.AppContextService;
import com.didi.sdk.business.api.ErrorToaster;
import com.didi.sdk.business.api.UnifiedTracker;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.order_serving.serving.model.NOrderArrivedResponse;

/**
 * A refused "arrived" request may carry an intercept: a page the driver must go through
 * (intercept_url) or a message (interceptMsg). The intercept is shown here, in place of the
 * request's own error text.
 */
public final class ArrivedInterceptUtil {

    private ArrivedInterceptUtil() {
    }

    /**
     * True when data carries an intercept, which is then shown: the page is opened over the top
     * screen, or else the message is shown. False when there is none.
     */
    public static boolean shouldIntercept(NOrderArrivedResponse.ArrivedData data) {
        if (data == null) {
            return false;
        }
        if (!TextUtil.isEmpty(data.intercept_url)) {
            Activity top = BaseRawActivity.getTopActivity();
            Context context = top != null ? top : AppContextService.getInstance().getAppContext();
            UnifiedTracker.getInstance().openUrl(context, data.intercept_url);
            return true;
        }
        if (!TextUtil.isEmpty(data.interceptMsg)) {
            ErrorToaster.getInstance().show(data.interceptMsg);
            return true;
        }
        return false;
    }
}
