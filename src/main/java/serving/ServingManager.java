package serving;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.PaymentApi;
import com.didi.sdk.business.api.serving.CancelProcessor;

import serviceapi.ServiceApi;

@ServiceApi
public interface ServingManager {

    interface Constants {

        /**
         * Upper bound for an IVR call delay; the unit is not stated here.
         */
        int MAX_IVR_CALL_DELAY = 60;

        /**
         * Scene type strings that can be passed to the router as a tag.
         */
        String SCENE_TYPE_TRIP_END = "travel";
        String SCENE_TYPE_WALLET = "withdraw";
    }

    void reset();

    void release();

    /**
     * Declared non-null here, but ServingManagerImpl returns null from this and the other getters
     * when no delegate is registered.
     */
    @NonNull
    ServingStatus getStatus();

    @NonNull
    ServingFlow getFlow();

    @NonNull
    ServingScene getScene();

    @NonNull
    ServingMarker getMarker();

    @NonNull
    ServingRouter getServingRouter();

    @NonNull
    CancelProcessor getCancelProcessor();

    boolean canShow(Activity activity);

    void showDialog(Activity activity, String dialogMsg);

    void showFragment(FragmentActivity activity, String tag);

    boolean isFinished();

    boolean isServing();

    boolean hasPending();

    boolean isCancelable();

    void notifyOrder(String json);

    @NonNull
    PaymentApi.PaymentInfo getPaymentInfo();
}
