package com.didi.sdk.business.core.carstatus.api;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.core.carstatus.api.model.InterceptModel;

/** Shows the red-envelope popup that an end-off answer may carry. */
public interface RedEnvelopeServiceProvider {

    void showRedEnvelope(FragmentActivity activity, InterceptModel data, ActionCallback callback);

    /** type 2 repeats the end-off, type 1 shows the popup queue. */
    interface ActionCallback {
        void onAction(int type, int activityId, String url);
    }
}
