package com.peltelin.driver.order_serving.traveldetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.AppContextService;
import com.didi.sdk.business.api.ConfigService;
import com.didi.sdk.business.api.DialogService;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.ErrorToaster;
import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.OrderPageService;
import com.didi.sdk.business.api.ProductService;
import com.didi.sdk.business.api.TtsService;
import com.didi.sdk.business.api.UnifiedTracker;
import com.didi.sdk.business.api.WebRoute;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.view.dialog.CommonDialog;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.tools.utils.ActivityUtil;
import com.didi.sdk.tools.utils.ClickUtil;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.ServingOmegaUtil;
import com.peltelin.driver.order_serving.api.TripInfoBiz;
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel;
import com.peltelin.driver.order_serving.serving.component.drunkreport.DrunkReportHelper;
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult;
import com.peltelin.driver.order_serving.serving.util.CancelUtil;
import com.peltelin.driver.order_serving.serving.util.OperateUtils;
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse;
import com.peltelin.driver.order_serving.traveldetail.model.TripInfoModel;
import com.peltelin.driver.util.DriverEventTracker;
import com.peltelin.driver.util.ToastUtil;
import com.peltelin.driver.util.DeviceInfoHelper;

import util.CollectionUtil;

import org.jetbrains.annotations.NotNull;

public class TravelDetailPresenter implements TravelDetailContract.Presenter {
    public static final String LOG_TAG = "TravelDetailPresenter -> ";

    public final TravelDetailContract.View view;
    public String orderId;
    public String travelId;
    public TripInfoModel tripInfo;

    public CommonDialog dialog;
    public DialogFragment dialogFragment;

    public TravelDetailPresenter(TravelDetailContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onHide() {
        OrderPageService.getInstance().onPageHide();
    }

    @Override
    public void finish() {
        dismissDialogs();
    }

    @Override
    public void onOperationClick(@NonNull final NTripInfoResponse.Operation itemData, final String orderId) {
        final int bi_clicktime = 1;
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (!itemData.hasAlert()) {
            handleOperation(itemData, orderId, bi_clicktime);
            return;
        }

        final NTripInfoResponse.OperationAlert alert = itemData.alert;
        TtsService.getInstance().speak(alert.tts);
        switch (alert.type) {
            case 1:
            case 2:
            case 3:
                // A false return means no dialog fragment came back, so the operation runs
                // directly instead of being lost; an invalid activity returns true, so nothing
                // runs.
                if (!showAlertDialog(itemData, orderId, alert)) {
                    handleOperation(itemData, orderId, bi_clicktime);
                }
                return;
            // Type 4 only speaks the TTS prompt above and performs no operation.
            case 4:
                return;
            // Any other alert type blocks the operation and shows the server message, or the
            // generic disabled text when the message is empty.
            default:
                if (!TextUtil.isEmpty(alert.msg)) {
                    ErrorToaster.getInstance().show(alert.msg);
                } else {
                    ErrorToaster.getInstance().showRes(R.string.hh_main_msg_operation_disable);
                }
                return;
        }
    }

    /**
     * Shows a confirmation dialog for an alerted operation. Returns true when the alert is treated
     * as handled, even when no dialog could be shown because the activity is gone or is not a
     * FragmentActivity.
     */
    public final boolean showAlertDialog(final NTripInfoResponse.Operation tripOperation, final String orderId,
                                    final NTripInfoResponse.OperationAlert alert) {
        Activity p = view.getActivity();
        if (ActivityUtil.isInvalid(p) || !(p instanceof FragmentActivity)) {
            // no dialog can be shown here; the alert counts as handled
            return true;
        }

        DialogServiceProvider.DialogInfo info = alert.hook_info;
        if (info == null) {
            info = new DialogServiceProvider.DialogInfo.Builder()
                    .setMessage(alert.msg)
                    .setStyle(1)
                    .setIconType(1)
                    .setCancelType(1)
                    .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                            .setHighlight(false)
                            .setText(alert.btn_cancel)
                            .setButtonType(2)
                            .build())
                    .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                            .setHighlight(true)
                            .setText(alert.btn_submit)
                            .setButtonType(1)
                            .setSchemeType(!TextUtil.isEmpty(alert.submit_url) ? -1 : 0)
                            .build())
                    .build();
        }

        // The callback is set on the server-supplied hook_info too, replacing any callback it
        // already held.
        info.btnClickCallback = new DialogServiceProvider.ButtonClickCallback() {
            @Override
            public void onButtonClick(int clicktime, int type, String s) {

                // For page type 20 both buttons reach handleOperation, and clicktime carries the
                // driver's yes or no answer into the report; other pages act only on clicktime 1.
                if (tripOperation.page_type == 20) {
                    handleOperation(tripOperation, orderId, clicktime);
                    if (clicktime == 1) {
                        ServingOmegaUtil.Companion.trackDrunkConfirmYesClick(orderId);
                    } else {
                        ServingOmegaUtil.Companion.trackDrunkConfirmNoClick(orderId);
                    }
                    return;
                }
                if (clicktime == 1) {
                    // Type -1 is the scheme type set on the submit button when submit_url is
                    // non-empty, so that button opens the URL instead of running the operation.
                    if (type == -1) {
                        UnifiedTracker.getInstance().openUrl(AppContextService.getInstance().getAppContext(), alert.submit_url,
                                new WebRoute.Options.Builder().setOpenType(1).build());
                    } else {
                        handleOperation(tripOperation, orderId, clicktime);
                    }
                }
            }
        };
        dialogFragment = DialogService.getInstance()
                .showDialog(p, info);
        if (tripOperation.page_type == 20) {
            ServingOmegaUtil.Companion.trackDrunkConfirmShow(orderId);
        }
        // Only the most recent dialog fragment is kept, so dismissDialogs closes just that one.
        return dialogFragment != null;
    }

    /**
     * Dispatches on page_type: 6 opens the panel, 16 opens the report page, 9 opens customer
     * contact, 10 asks for cancellation, 20 reports drinking and 21 shows the operation page. Any
     * other value shows the disabled message.
     */
    public final void handleOperation(NTripInfoResponse.Operation itemData, final String orderId, int clicktime) {
        if (itemData.page_type == 6) {
            view.openOperationPanel();
        } else if (itemData.page_type == 16) {
            UnifiedTracker.getInstance()
                    .openUrl(view.getActivity(), HostConfig.getInstance().getOperationUrl(),
                            new WebRoute.Options.Builder()
                                    .setQuery("oid=" + orderId + "&product=" + ProductService.getInstance().getProductId())
                                    .setOpenType(1).build());
            ServingOmegaUtil.trackReportClick(orderId, travelId);
        } else if (itemData.page_type == 9) {
            String url = ConfigService.getInstance().getUrlConfig().getContactUrl();

            Context context = AppContextService.getInstance().getAppContext();
            String linkurl = null;
            // Assumes tripInfo and its travel_list are loaded, which holds once a trip info
            // response has been shown. The first order's customer link wins over the configured
            // contact URL, and the default contact screen is used when both are empty.
            if (!tripInfo.getTripInfoResponse().travel_list.order_list.isEmpty()) {
                linkurl = tripInfo.getTripInfoResponse().travel_list.order_list.get(0).customerLink;
            }
            String fallback = !TextUtil.isEmpty(linkurl) ? linkurl : url;
            String newUrl = fallback;
            if (!TextUtil.isEmpty(newUrl)) {
                UnifiedTracker
                        .getInstance()
                        .openUrl(context, newUrl,
                                new WebRoute.Options.Builder()
                                        .setOpenType(1).build());
            } else {
                DeviceInfoHelper.openDefaultContact(context);
            }

            NTripInfoResponse.OrderInfo order = findOrderInfo(orderId);
            if (order != null) {
                DriverEventTracker.trackOrderOperation("order_serving_more", orderId, travelId,
                        order.orderStatus());
            }
        } else if (itemData.page_type == 10) {
            NTripInfoResponse.OrderInfo order = findOrderInfo(orderId);
            if (order != null) {
                AppLogger.getLogger().d(LOG_TAG + "requestCancelOrderTips " + orderId);
                //request trip cancellation
                sendCancelBroadcast(itemData, orderId);
                DriverEventTracker.trackCancelTrip(orderId);
            }
        } else if (itemData.page_type == 20) {//喝酒上报
            String questionId = null;
            if (itemData.extraInfo != null) {
                questionId = itemData.extraInfo.drunkReportQuestionId;
            }
            DrunkReportHelper.reportTripInfo(orderId, questionId, String.valueOf(clicktime), new DrunkReportHelper.TripInfoPageReportCallback() {
                @Override
                public void onReportSucceeded(@NotNull DrunkReportResult.Data info) {
                    // A successful report reloads the trip so the operation list reflects the
                    // answer.
                    super.onReportSucceeded(info);
                    loadTripInfo(orderId, travelId);
                }

                @Override
                public void onReportFailed() {
                    ErrorToaster.getInstance().showRes(R.string.hh_main_driver_sdk_local_err_network);
                }
            });
        } else if (itemData.page_type == 21) {
            if (view != null) {
                view.showOperationPage(orderId);
            }
        } else {
            ErrorToaster.getInstance().showRes(R.string.hh_main_msg_operation_disable);
        }
    }

    public final void sendCancelBroadcast(final NTripInfoResponse.Operation itemData, final String orderId) {
        Intent intent = new Intent("action_cancel_trip");
        intent.putExtra("params_oid", orderId);
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcast(intent);
    }

    /**
     * Order ids are compared here ignoring case, while findOrderInfo compares them exactly.
     */
    public final boolean hasOrder(String orderId) {
        if (!TextUtil.isEmpty(orderId) && tripInfo != null) {
            NTripInfoResponse.TravelDetail travel = tripInfo.getTravelDetail();
            if (travel != null && travel.order_list != null) {
                for (NTripInfoResponse.OrderInfo order : travel.order_list) {
                    if (order != null && order.order_detail != null) {
                        if (orderId.equalsIgnoreCase(order.order_detail.oid)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns true only when the loaded travel holds two or more orders.
     */
    public final boolean hasMultipleOrders() {
        if (tripInfo != null && tripInfo.getTravelDetail() != null
                && !CollectionUtil.isEmpty(tripInfo.getTravelDetail().order_list)
                && tripInfo.getTravelDetail().order_list.size() > 1) {
            return true;
        }
        return false;
    }


    public void cancelTrip(String oid) {
        if (!TextUtil.isEmpty(oid)) {
            CancelUtil.cancelOrder(view.getActivity(), oid);
        } else {
            ToastUtil.showShortRes(R.string.hh_main_disable_cancel_order);
        }
    }

    @Override
    public void operateOrder(String oid) {
        OperateUtils.getInstance().operate(view.getActivity(), oid);
    }

    @Override
    public void openOrder(NTripInfoResponse.OrderInfo order) {
        OrderPageService.getInstance().openOrderDetail(view.getActivity(), order);
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // A null action makes this String switch throw a NullPointerException, so every intent
        // routed here must carry an action.
        switch (intent.getAction()) {
            case "action_order_change_route":
                changeRoute();
                break;
            case "action_cancel_trip":
                cancelTrip(intent.getStringExtra("params_oid"));
                break;
            case "action_order_canceled_by_driver":
            case "action_order_cancel_by_passenger": {
                String oid = intent.getStringExtra("params_oid");
                // When one of several orders is cancelled, the trip is reloaded and the page stays
                // open; with a single order the page finishes if that order belongs to it.
                if (hasOrder(oid) && hasMultipleOrders()) {// Cancel only one of multiple orders
                    changeRoute();
                    break;
                }
                finishIfOrderGone(oid);
                break;
            }
            /**
             * 修改完目的地
             */
            case "action_request_modify_destination": {
                RequestModifyDestinationModel modifyDestinationModel = (RequestModifyDestinationModel) intent.getSerializableExtra("dataModel");
                if (modifyDestinationModel != null) {
                    String oid = modifyDestinationModel.oid;
                    finishIfOrderGone(oid);
                }
                break;
            }
            case "action_serial_view_show":
            case "action_serial_received_view_show":
                if (view != null){
                    view.finish();
                }
                break;
        }
    }

    /**
     * Finishes the page only when oid belongs to the loaded trip; events for other orders are
     * ignored.
     */
    public final void finishIfOrderGone(String oid) {
        AppLogger.getLogger().d("FragmentHolderBackStackImmediate = ========  received");
        if (hasOrder(oid) && view != null) {
            AppLogger.getLogger().d("FragmentHolderBackStackImmediate = ========  finish");
            view.finish();
        }
    }

    /**
     * Returns the first order whose oid equals orderId exactly, or null. Assumes order_list is
     * non-null and holds no null entries once travel is present.
     */
    public final NTripInfoResponse.OrderInfo findOrderInfo(String orderId) {
        if (tripInfo == null) {
            return null;
        }
        NTripInfoResponse.TravelDetail travel = tripInfo.getTravelDetail();
        if (travel == null) {
            return null;
        }
        NTripInfoResponse.OrderInfo targetOrder = null;
        for (NTripInfoResponse.OrderInfo orderInfo : travel.order_list) {
            if (orderInfo.order_detail != null && TextUtils.equals(orderId, orderInfo.order_detail.oid)) {
                targetOrder = orderInfo;
                break;
            }
        }
        return targetOrder;
    }

    /**
     * Reloads with the ids from the last loadTripInfo call.
     */
    public final void changeRoute() {
        loadTripInfo(orderId, travelId);
    }

    /**
     * Stores the ids before validation so later reloads reuse them. An empty orderId finishes the
     * page at once without a request.
     */
    @Override
    public void loadTripInfo(final String orderId, String travelId) {
        this.orderId = orderId;
        this.travelId = travelId;
        if (TextUtil.isEmpty(orderId)) {
            view.finish();
            return;
        }
        perf.PageLoadTracer.begin();
        view.showLoading();
        TripInfoBiz biz = new TripInfoBiz();
        biz.requestTripInfo(orderId, travelId, new NetRequestCallback<NTripInfoResponse>() {
            @Override
            public void onReceiveResponse(String requestId, NTripInfoResponse travelDetailModel) {
                view.hideLoading();
                // A response with a non-zero errno only hides the loading state; no failure is
                // shown and the page stays open.
                if (travelDetailModel != null && travelDetailModel.errno == 0) {//success
                    // If the activity is gone when the response arrives, the result is dropped and
                    // the page closed, and tripInfo keeps its old value.
                    if (view.getActivity() == null) {
                        view.showLoadFailed();
                        view.finish();
                        return;
                    }

                    tripInfo = new TripInfoModel(travelDetailModel);
                    view.showTripInfo(tripInfo.getTripInfoResponse());
                    return;
                }
            }

            @Override
            public void onReceiveError(String requestId, BaseNetResponse errorResponse) {
                view.hideLoading();
                view.showLoadFailed();
                view.finish();
            }
        });
    }

    /**
     * A fast repeated click skips the end-off call, but the event is still tracked on every click.
     */
    @Override
    public void onEndOrder() {
        if (!ClickUtil.isFastClick()) {
            OnlineStateBusinessService.getInstance().endOff(OnlineStateBusinessServiceProvider.EndOffParams.create());
        }
        ServingOmegaUtil.trackEndOrder();
    }

    @Override
    public void callPhone(String orderId) {
        com.didi.sdk.business.api.PhoneServiceApi.getInstance().call(view.getActivity(), orderId);
    }

    /** The chat with the order's passenger is the IM module's page; it is asked for with the order id. */
    @Override
    public void openIm(NTripInfoResponse.OrderInfo order) {
        Intent intent = new Intent("action_open_im");
        intent.putExtra("params_oid", order.orderId());
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcast(intent);
    }

    @Override
    public NTripInfoResponse.SerialInfo getSerialInfo() {
        if (tripInfo != null && tripInfo.getTravelDetail() != null) {
            return tripInfo.getTravelDetail().serial_info;
        }
        return null;
    }

    /**
     * Only visible dialogs are dismissed and cleared; hidden ones keep their references.
     */
    public final void dismissDialogs() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        if (dialogFragment != null && dialogFragment.isVisible()) {
            dialogFragment.dismiss();
            dialogFragment = null;
        }
    }
}
