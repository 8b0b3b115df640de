package x6;

import android.app.Activity;

import annotation.SpiContract;

@SpiContract
public interface SpeechPageRouter {
    /**
     * Implementations are found by the service loader, and SpeechPageRouterManager keeps only the
     * last one it finds.
     */
    void route(Activity activity, String pageId, String params);
}
