package assistantapi;

import android.app.Activity;

import bubble.BubbleInfo;

/** The assistant floating window: its bubbles, showing and hiding. */
public interface CysaNixService {

    /** Told whether a show request put the window up. */
    interface ShowCallback {
        void onComplete(Activity activity);

        void onFail(Activity activity);
    }

    void addBubble(BubbleInfo bubble);

    void tryShowWindow();

    void showWindow(ShowCallback callback);

    boolean canShow();

    boolean shouldShowWindow();

    void registerListener();

    void showWindowDirect(ShowCallback callback);

    boolean isAvailable();

    void refreshWindow();

    void showWindowForced(ShowCallback callback);

    void hideWindow();

    boolean isShowing();
}
