package com.didi.sdk.business.core.carstatus;

import androidx.annotation.Nullable;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.carstatus.api.model.InterceptParam;
import com.didi.sdk.business.core.carstatus.common.CommonInterceptProcessor;

/**
 * Hands the intercept of a start-off or end-off answer to the common processor (route, H5 page,
 * face check, microphone dialog) and then tells the callback that handling is over. A face check
 * that passes starts the same request again.
 */
class CarStatusInterceptProcessor {

    public boolean process(boolean isOn, OnlineStateBusinessServiceProvider.SetOnlineStatusResponse response,
                           @Nullable Callback callback) {
        boolean processed = response != null && CommonInterceptProcessor.intercept(new InterceptParam(
                response.interceptData, null, passed -> {
                    if (passed && isOn) {
                        CarStatusManager.getInstance().startOff();
                    }
                }));
        if (callback != null) {
            if (isOn) {
                callback.onStartOff(processed);
            } else {
                callback.onEndOff(processed);
            }
        }
        return processed;
    }
}
