package serving;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import item.ServingItem;

/**
 * Defines a set of operations for serving router.
 */
public interface ServingRouter {

    void finish(String tag);

    /**
     * Key in the shared constant set of every router implementation, not tied to a single method.
     */
    String FLAG_FORCE_GO_SERVING = "force_go_serving";

    void popTo(String sceneType);

    /**
     * Starts the specified scene.
     *
     * @param tag      scene type @see {@link ServingManager.Constants}
     * @param hide     Whether the route hides self.
     * @param params   The params.
     * @param listener The listener.
     */
    void startScene(@NonNull String tag, boolean hide, @Nullable Bundle params, @Nullable Listener listener);

    /**
     * Navigates by a message string, with params as a plain string instead of a Bundle.
     */
    void navigate(@NonNull String msg, @Nullable String params, boolean hide, @Nullable Listener listener);

    /**
     * Attaches the fragment for handling router event.
     *
     * @param fragment The fragment.
     */
    void attach(ServingItem fragment);

    /**
     * Dispatches a result to the specified fragment.
     *
     * @param fragment The handler to process.
     * @param data     The data.
     */
    void onResult(ServingItem fragment, @Nullable Bundle data);

    void replaceScene(@NonNull String tag);

    /**
     * Like startScene, but also carries an id for the scene being opened.
     */
    void openScene(@NonNull String tag, @Nullable String id, boolean hide, @Nullable Bundle params, @Nullable Listener listener);

    /**
     * @param scene      The scene to go back.
     * @param isAnimated Whether the transition is animated.
     * @param listener   The listener.
     */
    void goBack(@NonNull String scene, boolean isAnimated, @Nullable Listener listener);

    /**
     * The page may be null, leaving only the scene type set.
     */
    void setScene(@NonNull String sceneType, @Nullable String scenePage);


    /**
     * Exactly one of the two methods is expected per navigation request; onSuccess receives the
     * item that was shown.
     */
    interface Listener {
        void onSuccess(ServingItem fragment);

        void onFailure();
    }
}
