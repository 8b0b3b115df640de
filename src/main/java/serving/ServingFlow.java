package serving;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Defines a set of operations for serving flow.
 */
public interface ServingFlow {

    /**
     * Sets the callback for flow events.
     *
     * @param callback The callback.
     */
    void setCallback(@Nullable Callback callback);

    /**
     * Reports whether the flow has started and has not yet been stopped.
     */
    boolean isRunning();

    void stop();

    /**
     * Defines a callback for serving flow events.
     */
    interface Callback {

        /**
         * Called with the id of the order that the flow started for.
         */
        void onStart(@NonNull String orderId);

        void onCancel();

        void onFinish();

    }

}
