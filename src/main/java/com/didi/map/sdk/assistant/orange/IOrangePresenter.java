package com.didi.map.sdk.assistant.orange;

import android.os.Bundle;
import android.view.ViewGroup;

import com.didi.map.sdk.assistant.net.action.ActionResult;

import resource.ResourceProvider;

/** A page's assistant presenter: the page's lifecycle, its status and the floating icon. */
public interface IOrangePresenter {

    boolean isInitialized();

    void onCreate(Params params);

    void onResume();

    void onPause();

    void onShow();

    void onHide();

    void onDestroy();

    void setStatusListener(StatusListener listener);

    int getStatus();

    void dismissVoiceView();

    boolean attachKeyboardView(Bundle bundle);

    /** What the page hands its presenter on create. */
    class Params {
        public OrangeCallback callback;
        public ResourceProvider resourceProvider;
        public ViewGroup container;

        public Params(OrangeCallback callback, ResourceProvider resourceProvider, ViewGroup container) {
            this.callback = callback;
            this.resourceProvider = resourceProvider;
            this.container = container;
        }

        public OrangeCallback getCallback() {
            return callback;
        }

        public ResourceProvider getResourceProvider() {
            return resourceProvider;
        }

        public ViewGroup getContainer() {
            return container;
        }
    }

    /** The page's side: status, location, action results and a denied microphone. */
    interface OrangeCallback {
        void onStatusChanged(int status);

        Latlng getLocation();

        void onResult(ActionResult result, String sessionId, int type, String tts);

        void onPermissionDenied();
    }

    /** Follows a presenter's status (the floating icon does). */
    interface StatusListener {
        void attachPresenter(IOrangePresenter presenter);

        void setStatus(int status);
    }
}
