package com.didi.sdk.business.core.broadorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.didi.sdk.business.api.TtsManager;
import com.didi.sdk.business.api.AppInfoProvider;
import com.didi.sdk.business.api.AppLifecycleManager;
import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.business.api.ToggleService;
import com.didi.sdk.business.api.ToggleApi;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessServiceProvider;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderAction;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.filter.BroadOrderFilter;
import com.didi.sdk.business.core.broadorder.filter.api.ListenNewOrderFilter;
import com.didi.sdk.business.core.broadorder.filter.api.OrderFiltering;
import com.didi.sdk.business.core.broadorder.filter.api.OrderFilteringPolicy;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse;
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache;
import com.didi.sdk.business.core.broadorder.model.TopSpeedInfo;
import com.didi.sdk.business.core.broadorder.push.BizBroadOrderPushReceiver;
import com.didi.sdk.business.core.broadorder.push.BizOrderCancelledPushReceiver;
import com.didi.sdk.business.core.broadorder.push.BizOrderStriveFailDiPushListener;
import com.didi.sdk.business.core.broadorder.push.BizOrderStriveSucceedDiPushListener;
import com.didi.sdk.business.core.broadorder.track.BroadOrderBizOmegaUtil;
import com.didi.sdk.business.core.broadorder.track.BroadOrderTechOmegaUtil;
import com.didi.sdk.foundation.protobuf.DispatchMessageType;
import com.didi.sdk.foundation.protobuf.DriverBroadcastOrderExtraInfo;
import com.didi.sdk.foundation.protobuf.DriverFilterOrderReq;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didi.sdk.foundation.tools.NotificationUtil;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.squareup.wire.Message;

import servingorder.ServingOrderManager;
import servingorder.ServingOrderChecker;

import java.math.BigInteger;
import java.util.ArrayList;

import okio.ByteString;

/**
 * 处理司机端抢单逻辑
 */
public class BroadOrderManager {

    public static final String TAG = "BroadOrderManager -> ";
    public boolean enabled = true;

    public static final BroadOrderManager INSTANCE = new BroadOrderManager();

    public BroadOrderManagerPlayTTsTask playTtsTask = null;
    public class BroadOrderManagerPlayTTsTask implements Runnable {
        public BroadOrder order;

        public BroadOrderManagerPlayTTsTask(BroadOrder order) {
            this.order = order;
        }

        @Override
        public void run() {
            // A default order is passed as null, so only the resource prompt and guide text are
            // spoken, never its own play text. The returned id is stored in the cache as the
            // currently playing TTS.
            cache.setPlayingTtsId(
                    playGuideTtsAndShowNotification(order.isDefaultOrder() ? null : order, 0));
        }
    }

    public final BroadOrderConfig config;
    public final BroadOrderFilter filter;
    public final @NonNull
    BroadOrderCache cache;
    public final BroadOrderPuller puller;
    public final TopSpeedOrderProcessor topSpeedProcessor;

    public final BizBroadOrderPushReceiver bizBroadOrderPushReceiver;
    public final BizOrderCancelledPushReceiver bizOrderCancelledPushReceiver;
    public final BizOrderStriveFailDiPushListener bizOrderStriveFailDiPushListener;
    public final BizOrderStriveSucceedDiPushListener bizOrderStriveSucceedDiPushListener;

    public static BroadOrderManager getInstance() {
        return INSTANCE;
    }

    private BroadOrderManager() {
        config = new BroadOrderConfig();
        filter = new BroadOrderFilter();
        cache = new BroadOrderCache(config);
        puller = new BroadOrderPuller(cache, new BroadOrderPuller.Callback() {
            @Override
            public void onSucceed(BroadOrderPuller broadOrderPuller, BroadOrder order) {
                config.recordBroadSuccessTime();
                AppLogger.getInstance().log(TAG + "BroadOrderPuller -> onSucceed: " + order.mOid);
                BroadOrderTechOmegaUtil.onAssistWindowStateChanged(
                        assistwindow.AssistWindowManager.INSTANCE.getAssistWindow().isShowing(),
                        s40.DeviceInfo.isBackgroundFor(
                                AppLifecycleManager.getInstance().getAppContext()));
                // The puller is reset on the worker callback, and the UI step is posted, so
                // notifyOrderPullSucceed runs on the scheduler thread and not inside the puller
                // callback.
                puller.reset();
                Schedulers.post(() -> notifyOrderPullSucceed(order));
            }

            @Override
            public void onFinish(BroadOrderPuller broadOrderPuller, @Nullable BroadOrderStriveResult result) {
                AppLogger.getInstance().log(TAG + "BroadOrderPuller -> onFinish: ");
                // A finish records the pull and then clears it like a failure does. Only onFinish
                // calls recordPkFailTime.
                config.recordPkFailTime();
                config.reset();
                puller.reset();
                cache.clear();
            }

            @Override
            public void onFailed() {
                config.reset();
                puller.reset();
                cache.clear();
            }
        });
        topSpeedProcessor = new TopSpeedOrderProcessor(cache);

        bizBroadOrderPushReceiver = new BizBroadOrderPushReceiver();
        bizOrderCancelledPushReceiver = new BizOrderCancelledPushReceiver();
        bizOrderStriveFailDiPushListener = new BizOrderStriveFailDiPushListener();
        bizOrderStriveSucceedDiPushListener = new BizOrderStriveSucceedDiPushListener();
        registerPushReceivers();
        registerStriveListener();
    }

    public void onBroadOrderReceived(BroadOrder order) {
        // The filter report is sent before the local filter check, so the server also hears about
        // orders that are dropped here.
        sendFilterRequest(order, DriverOrderFilterType.DriverOrderFilterType_NewOrder.getValue());
        // A filtered order never reaches the cache or the puller. Nothing more is tracked for it.
        if (filter.isFiltered(order)) {
            // 被过滤,忽略
            return;
        }
        BroadOrderBizOmegaUtil.trackBroadcastNewOrder(order.getOid(), order.getPushToken(),
                order.isSerial() ? 1 : 0, order.isAssignOrder() ? 1 : 0, order.mPullType);
        // The order is cached before pulling starts, because the puller and canListenNewOrder read
        // it from the cache.
        cache.setOrder(order);
        puller.startPull(order);
    }

    /**
     * 在一些界面上是否可以显示抢单相关Activity,单纯的某个Activity界面可以决定其可见性)
     */
    public boolean canShowOnActivity(Activity activity) {
        // A null activity never blocks new orders. An activity's own ListenNewOrderFilter answer
        // takes priority over its OrderFiltering annotation.
        if (activity == null) return true;

        if (activity instanceof ListenNewOrderFilter) {
            return ((ListenNewOrderFilter) activity).acceptNewOrder();
        } else if (activity.getClass().isAnnotationPresent(OrderFiltering.class)) {
            OrderFiltering orderFiltering = (OrderFiltering) activity.getClass().getAnnotation(OrderFiltering.class);
            // Only the DISCARD policy hides order screens on this activity. Any other annotated
            // policy allows them.
            return (OrderFilteringPolicy.DISCARD != orderFiltering.value());
        }
        return true;
    }

    /**
     * 应用在后台时按实验参数显示引导通知、播报引导语音，否则只播报订单语音
     */
    public int playGuideTtsAndShowNotification(BroadOrder order, @RawRes int btsResID) {
        // This falls back to plain playTts when the toggle is missing or off, when neither
        // experiment param is 1, when the app is in the foreground, or on any exception.
        ToggleApi.Toggle expDriverChangeOrder = ToggleService.getInstance().get("hhdriver_broadorder_guide_tips");
        if (expDriverChangeOrder == null || !expDriverChangeOrder.isEnabled()) {
            AppLogger.getInstance().info(TAG, "cancel playGuideTtsAndShowNotification.(apollo disallow)");
            return playTts(order, btsResID);
        }
        ToggleApi.Params experiment = expDriverChangeOrder.getParams();

        // A param value other than exactly 1, or a missing experiment, counts as off.
        boolean onPlay = experiment != null && experiment.getIntParam("tts", 0) == 1;
        boolean onNotification = experiment != null && experiment.getIntParam("notification", 0) == 1;

        if (!onPlay && !onNotification) {
            AppLogger.getInstance().info(TAG, "cancel playGuideTtsAndShowNotification.(apollo params disallow)");
            return playTts(order, btsResID);
        }

        try {
            Context context = AppLifecycleManager.getInstance().getAppContext();
            if (!s40.DeviceInfo.isBackgroundFor(context)) {
                AppLogger.getInstance().info(TAG, "cancel playGuideTtsAndShowNotification.(run on foreground)");
                return playTts(order, btsResID);
            }

            AppInfoProvider phone = AppInfoProvider.getInstance();
            String appName = phone.getAppName();
            String pkgName = phone.getPackageName();

            if (onNotification) {
                AppLogger.getInstance().info(TAG, "playGuideTtsAndShowNotification -> show notification");
                String msg = context.getString(R.string.hh_broadorder__guide_notification, appName);
                Intent intent = new Intent(pkgName + ".intent.action.notify")
                        .addCategory(pkgName + ".intent.category.notify")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // The truncated current time is used as the notification id, so each guide
                // notification normally gets its own id rather than replacing the last one.
                NotificationUtil.showNotification((int) System.currentTimeMillis(),
                        NotificationUtil.buildNotification(new NotificationUtil.NotificationConfig(msg, true, 0, 1, intent)));
            }
            if (onPlay) {
                AppLogger.getInstance().info(TAG, "playGuideTtsAndShowNotification -> play tts");
                ArrayList<Object> list = new ArrayList<>();
                // A resource id of 0 means no prompt sound. The spoken order is: sound, then guide
                // text, then the order text.
                if (btsResID != 0) {
                    list.add(btsResID);
                }
                list.add(context.getString(R.string.hh_broadorder_guide_tts, appName));
                if (order != null){
                    // Extra info is appended after a space only when it is non-empty. For example,
                    // play text "A" with extra "B" is spoken as "A B".
                    list.add(TextUtil.isEmpty(order.mExtraInfo) ? order.mPlayTxt : order.mPlayTxt + " " + order.mExtraInfo);
                }
                // This returns the TTS play id. The caller stores it as the playing TTS id.
                return TtsManager.getInstance().play(list, 3);
            } else {
                return playTts(order, btsResID);
            }
        } catch (Exception e) {
            AppLogger.getInstance().error(TAG,"Failed to playGuideTtsAndShowNotification", e);
            return playTts(order, btsResID);
        }
    }

    public int playTts(@Nullable BroadOrder order, @RawRes int btsResID) {
        ArrayList<Object> list = new ArrayList<>();
        if (btsResID != 0) {
            list.add(btsResID);
        }

        if (order != null){
            list.add(TextUtil.isEmpty(order.mExtraInfo) ? order.mPlayTxt : order.mPlayTxt + " " + order.mExtraInfo);
        }
        return TtsManager.getInstance().play(list, 3);
    }

    public boolean canListenNewOrder() {
        BroadOrder order = cache.getOrder();
        boolean isAutoBroadOrder = true;
        if(order != null) {
            isAutoBroadOrder = order.isAutoBroadOrder;
        }

        // New orders are accepted only while an order is cached, no pull is running, and no order
        // selection is in progress. The auto flag defaults to true when the cache is empty, but
        // hasOrder makes this false anyway.
        return hasOrder()
                && !puller.isPulling()
                && !com.didi.sdk.business.core.orderselector.api.OrderSelectorManager.getInstance().isSelecting()
                && isAutoBroadOrder;
    }

    public void recoverOrder(BroadOrderBusinessServiceProvider.RecoveryCallback callback) {
        ServingOrderManager.getInstance().getOrderChecker().check(new ServingOrderChecker.Callback() {
            @Override
            public void onFound(@NonNull String phone) {
                if (callback != null) {
                    callback.onFound();
                }

                // Finding a serving order disables recovery for good and drops the cached order,
                // so restoreOrder does nothing afterwards.
                if (enabled) {
                    enabled = false;
                    cache.clear();
                }
            }

            @Override
            public void onNotFound() {
                if (callback != null) {
                    callback.onNotFound();
                }
                // Not-found and error cases both try to resume the saved order.
                restoreOrder();
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onError();
                }
                restoreOrder();
            }

            // 仅恢复一次缓存中保存的订单
            private void restoreOrder() {
                // The enabled flag makes recovery one-shot across all outcomes. It is cleared
                // before pulling, even when no saved order exists.
                if (!enabled) {
                    return;
                }
                enabled = false;

                BroadOrder order = cache.getLocalOrder();
                if (order != null) {
                    cache.setOrder(order);
                    puller.startPull(order);
                }
            }
        });
    }


    /**
     * These are called from the constructor. Calling them again would register the listeners a
     * second time on PushManager and the cache.
     */
    public final void registerPushReceivers() {
        push.PushManager.getInstance().addDataListener(bizBroadOrderPushReceiver);
        push.PushManager.getInstance().addDataListener(bizOrderCancelledPushReceiver);
        push.PushManager.getInstance().addDataListener(bizOrderStriveFailDiPushListener);
        push.PushManager.getInstance().addDataListener(bizOrderStriveSucceedDiPushListener);
    }

    @NonNull
    public BroadOrderCache getCache() {
        return cache;
    }

    public final void registerStriveListener() {
        getCache().setOnBroadOrderResultListener(new IBroadOrderCache.IOnBroadOrderResultListener() {
            @Override
            public void onRefuseSucceed(@NonNull BroadOrderRefuseResponse response) {
                AppLogger.getInstance().info(TAG, "onRefuseSucceed received");
                // The first argument of trackBroadcastNewOrderStrive is the result code per callback: 0 strive
                // success, 1 API cancel, 2 push cancel, 3 strived, 4 strive fail, 5 refuse
                // success, 6 refuse fail.
                BroadOrderBizOmegaUtil.trackBroadcastNewOrderStrive(5, 1);
                cache.clear();
            }

            @Override
            public void onOrderStrived(@NonNull BroadOrderStriveResult broadOrderStriveResult) {
                AppLogger.getInstance().info(TAG, "onOrderStrived received");
                BroadOrderBizOmegaUtil.trackBroadcastNewOrderStrive(3, 1);
                cache.clear();

                // A terminal result can arrive mid-pull. The puller is reset so it does not go on
                // to show an order that has already ended.
                if (puller.isPulling()) {
                    AppLogger.getInstance().info(TAG, "LiveResultOrderStrived received && is pulling order-> reset puller");
                    puller.reset();
                }
            }

            @Override
            public void onRefuseFailed(@NonNull BroadOrderRefuseResponse response) {
                // A refuse failure leaves the cache untouched, so the order stays pending.
                BroadOrderBizOmegaUtil.trackBroadcastNewOrderStrive(6, 1);
            }

            @Override
            public void onOrderCanceledFromApi(@NonNull BroadOrderStriveResult broadOrderStriveResult) {
                AppLogger.getInstance().info(TAG, "onOrderCanceledFromApi received!!!");
                BroadOrderBizOmegaUtil.trackBroadcastNewOrderStrive(1, 1);
                cache.clear();

                if (puller.isPulling()) {
                    AppLogger.getInstance().info(TAG, "LiveResultOrderCanceledFromApi received && is pulling order-> reset puller");
                    puller.reset();
                }
            }

            @Override
            public void onStriveSucceed(@NonNull BroadOrderStriveResult extraInfo) {
                //抢单成功
                AppLogger.getInstance().info(TAG, "onStriveSucceed received");
                BroadOrderBizOmegaUtil.trackBroadcastNewOrderStrive(0, 1);
                BroadcastUtil.sendBroadcast(BroadOrderAction.ACTION_STRIVE_SUCCESS);
                // The order is read before the cache is cleared, because it is needed to match the
                // result's order id.
                BroadOrder order = cache.getOrder();
                cache.clear();
                if (order != null && TextUtil.equals(order.getOid(), extraInfo.getOrderID())) {
                    // For non-assign, top-speed or default orders, the order moves to serving only
                    // when it is an auto broadcast order and either striveType is 1 or it is top
                    // speed.
                    if(!order.isAssignOrder() || order.isTopSpeedOrder() || order.isDefaultOrder()){
                        if (extraInfo.striveType == 1 || order.isTopSpeedOrder()) {

                            if(order.isAutoBroadOrder) {
                                topSpeedProcessor.processOrderToServing(order);
                            }
                        }
                    }else {
                        // For an assign order, the fallback path runs only while a pull is still
                        // running. It stops alerts, wakes the screen, and moves straight to
                        // serving.
                        if (puller.isPulling()) {
                            //半指派默认成功流程，走兜底逻辑了
                            AppLogger.getInstance().info(TAG, "拉单过程中-半指派默认成功流程，走兜底逻辑了");
                            puller.reset();
                            com.didi.sdk.foundation.tools.AlertController.getInstance().stopAll();
                            com.didi.sdk.foundation.tools.ScreenHelper.wakeUp();

                            topSpeedProcessor.processOrderToServing(order);
                        }
                    }
                }
            }

            @Override
            public void onOrderCanceledFromPush(@NonNull BroadOrderResultCancelled extraInfo) {
                AppLogger.getInstance().info(TAG, "onOrderCanceledFromPush received");
                BroadOrderBizOmegaUtil.trackBroadcastNewOrderStrive(2, 1);
                cache.clear();

                if (puller.isPulling()) {
                    AppLogger.getInstance().info(TAG, "LiveResultOrderCanceledFromPush received && is pulling order-> reset puller");
                    puller.reset();
                }
            }

            @Override
            public void onStrivedFailed(@NonNull BroadOrderStriveResult broadOrderStriveResult) {
                AppLogger.getInstance().info(TAG, "onStrivedFailed received");
                BroadOrderBizOmegaUtil.trackBroadcastNewOrderStrive(4, 1);
                cache.clear();

                if (puller.isPulling()) {
                    AppLogger.getInstance().info(TAG, "LiveResultStrivedFailed received && is pulling order-> reset puller");
                    puller.reset();
                }
            }
        });

        com.didi.sdk.business.api.RecoveryManager.getInstance().register(new BroadOrderRecovery());
    }

    public final void notifyOrderPullSucceed(BroadOrder order) {
        AppLogger.getInstance().info(TAG, "notifyOrderPullSucceed oid = " + (order != null ? order.getOid() : null));
        processOrderToBeShown(order);
    }

    public boolean hasOrder() {
        return cache.getOrder() != null;
    }

    public BroadOrderConfig getBroadOrderConfig() {
        return config;
    }

    /**
     * 处理订单数据
     */
    public void processOrderToBeShown(@Nullable BroadOrder order) {
        if (null == order) {
            AppLogger.getInstance().info(TAG, "processBroadOrderToBeShown canceled. order is null");
            return;
        }

        // Top-speed orders skip the show flow and TTS and go directly to serving.
        if (order.isTopSpeedOrder()) {
            AppLogger.getInstance().info(TAG, "processOrderToBeShown -> TopSpeedProcessor.processOrderToServing");
            topSpeedProcessor.processOrderToServing(order);
        } else {
            com.didi.sdk.foundation.tools.AlertController.getInstance().stopAll();
            com.didi.sdk.foundation.tools.ScreenHelper.wakeUp();

            AppLogger.getInstance().info(TAG, "processOrderToBeShown -> FlavorBroadOrderManager.processBroadOrderToBeShown");

            // Removes any still-pending TTS task first. Without this, two orders shown in quick
            // succession would both be announced.
            if(playTtsTask != null) {
                Schedulers.remove(playTtsTask);
            }

            playTtsTask = new BroadOrderManagerPlayTTsTask(order);
            // Starts a new delayed TTS task for this order, so an earlier order never speaks after
            // a newer one is shown. The delay comes from config.
            Schedulers.postDelayed(playTtsTask, config.getSilentTimeMs());

            FlavorBroadOrderManager.processBroadOrderToBeShown(order);
        }
    }

    public BigInteger sendFilterRequest(BroadOrderI order, int filterType) {
        if (null != order && !TextUtil.isEmpty(order.getOid())) {
            String oid = order.getOid();
            // The phone value is not used. The request below sends an empty phone and
            // authenticates by token.
            DriverSession.getInstance().getPhone();
            String token = DriverSession.getInstance().getTicket();

            // Nothing is sent without an order id and a token. In that case the method returns
            // null, as it does when no message bytes are produced.
            if (!TextUtil.isEmpty(oid) && !TextUtil.isEmpty(token)) {
                DriverFilterOrderReq.LastFilter.Builder lastFilter = new DriverFilterOrderReq.LastFilter.Builder();
                lastFilter.order_id(oid);
                lastFilter.filter_type(filterType);
                lastFilter.broadcast_type(order.getBroadcastType());
                lastFilter.history_num(order.getHistoryNum());

                Activity tp_activity = AppLifecycleManager.getInstance().getTopActivity();
                if (tp_activity != null) {
                    lastFilter.current_page(tp_activity.getLocalClassName());
                } else {
                    lastFilter.current_page("");
                }

                AppLogger.getInstance().log("Order Filter type:" + filterType + ":" + oid + ":" + lastFilter.current_page);

                // The send info is always an empty DriverBroadcastOrderExtraInfo.
                byte[] extraInfo = (new DriverBroadcastOrderExtraInfo.Builder()).build().toByteArray();
                lastFilter.send_info(ByteString.of(extraInfo, 0, extraInfo.length));


                DriverFilterOrderReq.Builder builder = new DriverFilterOrderReq.Builder();
                builder.phone("");
                builder.token(token);
                builder.push_token(order.getPushToken());
                builder.lastFilter(lastFilter.build());
                Message message = builder.build();
                byte[] messageBody = message.toByteArray();
                BinaryMsg.Builder binaryMsgBuilder = new BinaryMsg.Builder();
                binaryMsgBuilder.payload(ByteString.of(messageBody, 0, messageBody.length));
                // The filter request is wrapped in a BinaryMsg typed as a driver filter order
                // request. It is sent as a dispatch message with no response expected, and the
                // result of PushManager.sendMessage is returned.
                binaryMsgBuilder.type(DispatchMessageType.kDispatchMessageTypeDriverFilterOrderReq.getValue());
                BinaryMsg binaryMsg = binaryMsgBuilder.build();
                byte[] binaryMsgBytes = binaryMsg.toByteArray();
                if (binaryMsgBytes != null) {
                    int msgType = MsgType.kMsgTypeDispatchSvrNoRspReq.getValue();
                    return push.PushManager.getInstance().sendMessage(msgType, binaryMsgBytes);
                }
            }
        }
        return null;
    }

    public long getLastStriveSuccessTime() {
        return config.getLastStriveSuccessTime();
    }

    @Nullable
    public TopSpeedInfo getTopSpeedInfo(@NonNull Intent intent) {
        return  topSpeedProcessor.getTopSpeedInfo(intent);
    }

    /** Ends the shown order when its countdown runs out with no result (posted when the order is shown). */
    public final Runnable timeoutTask = () -> {
        BroadOrder order = getCache().getOrder();
        if (order != null) {
            getCache().postResultOrderCanceledFromApi(new BroadOrderStriveResult(order.getOid()));
        }
    };

    public Runnable getTimeoutTask() {
        return timeoutTask;
    }

    public BroadOrderManagerPlayTTsTask getPlayTtsTask(){
        return playTtsTask;
    }

}
