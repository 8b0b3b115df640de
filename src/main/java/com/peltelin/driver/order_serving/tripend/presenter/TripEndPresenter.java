package com.peltelin.driver.order_serving.tripend.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.LoadingManager;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.ServiceConfig;
import com.didi.sdk.business.api.UnifiedTracker;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse;
import com.peltelin.driver.order_serving.tripend.TripEndContract;
import com.peltelin.driver.order_serving.tripend.TripEndController;
import com.peltelin.driver.order_serving.tripend.api.TripEndBiz;
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.CountdownStatusChange;
import com.peltelin.driver.order_serving.tripend.model.TripEndInfo;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;
import com.peltelin.driver.util.DeviceInfoHelper;
import com.peltelin.driver.util.DriverEventTracker;
import com.peltelin.driver.util.StringHelper;
import com.peltelin.driver.util.ToastHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Default Presenter implementation for TripEndActivity
 */
public class TripEndPresenter implements TripEndContract.TripEndPresenter {

    public TripEndActivity view;


    public final TripEndInfo tripEndInfo = new TripEndInfo();

    public Object requestTag;

    public int scene = 1;
    public int baseScene = 1;



    public String tripEndContent;

    public TripEndPresenter(TripEndActivity view) {
        this.view = view;
        this.view.setData(this);
    }

    @Override
    public int getScene() {
        return scene;
    }


    @Override
    public String getContent() {
        // Content is built once and cached; later scene changes do not rebuild it unless it is
        // still empty.
        if (StringHelper.isEmpty(tripEndContent) && view != null) {
            TripEndController controller = new TripEndController();
            tripEndContent = controller.getPageTitle(view, tripEndInfo.getPageTitle(), getScene());
        }
        return tripEndContent;
    }


    @Override
    public boolean isCancelable() {
        TripEndController controller = new TripEndController();
        return controller.isDetailScene(baseScene);
    }

    // Reloads the trip end data when a payment result for the current order arrives
    public final BroadcastReceiver paymentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null || intent.getAction() == null) {
                return;
            }

            if ("ACTION_GET_PAYMENT".equals(intent.getAction())) {
                String oid = intent.getStringExtra("params_oid");
                int payStatus = intent.getIntExtra("params_pay_status", -1);
                String payTypeTxt = intent.getStringExtra("params_pay_type_txt");

                // Broadcasts for other orders are ignored so a payment elsewhere never reloads
                // this page.
                if (!tripEndInfo.containsOrder(oid)) {
                    return;
                }

                AppLogger.getInstance().info("onReceive ACTION_GOT_PAYMENT");

                // Reloads with baseScene rather than scene, so a scene changed by an earlier
                // response does not carry into the payment-triggered reload.
                loadTripEnd(baseScene);

                // A payment status other than 1 shows the payment type text as a toast, but only
                // when that text is non-empty.
                if (payStatus != 1 && !TextUtils.isEmpty(payTypeTxt)) {
                    ToastHelper.showInfo(payTypeTxt);
                }
            }
        }
    };


    @NonNull
    @Override
    public TripEndInfo getInfo() {
        return tripEndInfo;
    }

    @Override
    public void loadTripEnd(final int scene) {
        if (view == null) {
            return;
        }

        LoadingManager.getInstance().showLoading();

        final TripEndInfo info = getInfo();

        // Scene 1 sends false for the first flag, and only scene 3 sets the second; the tag is
        // kept so onDestroy can cancel the call.
        requestTag = new TripEndBiz().requestTripEnd(
                info.getOrderId(),
                info.getTravelId(),
                (scene != 1),
                scene == 3,
                new NetRequestCallback<NTripDetailResponse>() {
                    @Override
                    public void onReceiveResponse(String traceId, NTripDetailResponse response) {
                        // The callback can arrive after onDestroy cleared the view; returning
                        // early avoids touching a destroyed activity.
                        if (view == null) {
                            return;
                        }

                        LoadingManager.getInstance().hideLoading();

                        // A null response returns with the loading indicator already hidden and
                        // the screen left open, unlike the error branches below, which finish the
                        // page.
                        if (response == null) {
                            return;
                        }

                        if (response.data == null || response.errno != 0) {
                            ToastHelper.showError(response.errmsg);
                            view.finish();
                            return;
                        }

                        info.setDetail(response.data);

                        TripEndController controller = new TripEndController();
                        // The current scene is recomputed from the response, while baseScene stays
                        // as set by setSupportScene, so reloads and button rules use the original
                        // scene.
                        TripEndPresenter.this.scene = controller.resolveScene(scene, response.data);

                        refresh();
                    }

                    @Override
                    public void onReceiveError(String traceId, BaseNetResponse info) {
                        if (view == null) {
                            return;
                        }

                        LoadingManager.getInstance().hideLoading();

                        // A null error body only hides the loading indicator and leaves the page
                        // open.
                        if (info != null){
                            ToastHelper.showError(info.errmsg);
                            view.finish();
                        }
                    }
                });
    }

    @Override
    public boolean setSupportScene(int scene) {
        // Only scenes 1 to 3 are accepted; any other value leaves both scene fields unchanged and
        // returns false.
        if (1 == scene || 2 == scene || 3 == scene) {
            this.scene = scene;
            this.baseScene = scene;
        } else {
            AppLogger.getInstance().info("TripEndPresenter [setSupportScene] unknown " + scene);
            AppLogger.getInstance().debug("TripEndPresenter [setSupportScene] unknown " + scene);
            return false;
        }
        return true;
    }

    @Override
    public int getBaseScene() {
        return baseScene;
    }

    @Override
    public void onResult(@NonNull String orderId, final int scene, String travelId) {
        tripEndInfo.setOrderId(orderId);
        tripEndInfo.setTravelId(travelId);
        loadTripEnd(scene);
    }

    @Override
    public void onCreate() {
        // The receiver registered here is unregistered in onDestroy.
        registerPaymentReceiver();
    }


    public final void registerPaymentReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_GET_PAYMENT");
        BroadcastUtil.registerReceiver(paymentReceiver, filter);
    }


    public final void refresh() {
        if (view == null) {
            return;
        }

        // Buttons are set before the content is shown, so getContent runs while the scene from the
        // latest response is in effect.
        updateButtons();
        bindInfo();
    }

    public final void bindInfo() {
        if (view != null) {
            view.showContent(getScene(), tripEndInfo);
        }
    }

    public final void updateButtons() {
        if (view == null) {
            return;
        }
        view.setButtons(getContent(), createCloseListener(), createCustomerListener());
    }

    public final View.OnClickListener createCloseListener() {
        TripEndController controller = new TripEndController();
        // Returns null when baseScene has no close button, so the view gets no close listener.
        if (controller.needShowDetail(baseScene)) {
            return new View.OnClickListener(
            ) {
                @Override
                public void onClick(View v) {
                    if (view != null) {
                        view.finish();
                    }
                }
            };
        }
        return null;
    }

    public final View.OnClickListener createCustomerListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view == null) {
                    return;
                }

                String url = ServiceConfig.getInstance().getCustomer().getLink();
                String backupUrl = tripEndInfo.getDetail().customerLink;

                Context context = v.getContext();
                // A customer link from the trip detail takes precedence over the configured link,
                // which is used only when the detail link is empty.
                if (!StringHelper.isEmpty(backupUrl)) {
                    url = backupUrl;
                }
                if (!StringHelper.isEmpty(url)) {
                    UnifiedTracker.getInstance().openUrl(context, url);
                } else {
                    // The countdown is paused while the app is left, and resumed by the callback
                    // once it returns to the front.
                    EventBus.getDefault().post(new CountdownStatusChange("COUNTDOWN_PAUSE_RELATED"));
                    DeviceInfoHelper.bringToFrontWithCallback(context, new DeviceInfoHelper.ResumeCallback() {
                        @Override
                        public void onResume() {
                            EventBus.getDefault().post(new CountdownStatusChange("COUNTDOWN_RESUME_RELATED"));
                        }
                    });
                }
                // Tracking runs whichever branch was taken.
                DriverEventTracker.trackOrderInfoImClick(view.getPageId(), getInfo().getOrderId(), getInfo().getTravelId(), getInfo().getOrderType());
            }
        };
    }

    @Override
    public void onDestroy() {
        // Cancels any pending trip end request, hides loading and unregisters the receiver before
        // the view is cleared, so late callbacks see a null view and return.
        NetRequestManager.getInstance().cancelRequest(requestTag);
        requestTag = null;

        LoadingManager.getInstance().hideLoading();

        BroadcastUtil.unregisterReceiver(paymentReceiver);

        view = null;
    }

}
