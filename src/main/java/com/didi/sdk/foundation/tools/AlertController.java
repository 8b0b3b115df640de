package com.didi.sdk.foundation.tools;

import com.didi.sdk.business.api.TtsService;

/** The app's audible alerts: the speech queue that prompts play through. */
public final class AlertController {

    private static final AlertController INSTANCE = new AlertController();

    public static AlertController getInstance() {
        return INSTANCE;
    }

    /** Silences every prompt playing or queued. */
    public void stopAll() {
        TtsService.getInstance().stopAll();
    }
}
