package com.peltelin.driver.order_serving.serving.component.statusbar.model.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import push.PushListener;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.google.gson.Gson;
import com.peltelin.driver.order_serving.serving.component.statusbar.model.IReqCallBack;
import com.peltelin.driver.order_serving.serving.model.CommonNOrderInfo;
import com.peltelin.driver.order_serving.serving.model.MsgBoxData;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import appcontext.AppContextHolder;

/**
 * Merges push and HTTP messages through one cache, so the listener sees each accepted message once
 * and never a status step backwards.
 */
public class StatusDataManager {

    public static final String TAG = "StatusDataManager";

    public final StatusCache statusCache = new StatusCache();
    public final StatusNet statusNet = new StatusNet();

    public OnReceiveNewMsgListener listener;

    public static final String ACTION_RECEIVE_MSG_BY_PUSH = "action_receive_msg_by_push";

    public void registerReceiver() {
        BroadcastUtil.registerReceiver(pushReceiver, ACTION_RECEIVE_MSG_BY_PUSH);
    }

    public void unregisterReceiver() {
        BroadcastUtil.unregisterReceiver(pushReceiver);
    }

    public void destroy() {
        unregisterReceiver();
        listener = null;
    }

    /**
     * Relays push content to the local broadcast that pushReceiver listens on; this key must stay
     * equal to the one read in onReceive.
     */
    public static class TravelMsgDiPushListener implements PushListener {

        @Override
        public int getPushType() {
            return 35;
        }

        @Override
        public void onPushReceived(@Nullable String jsonContent) throws Throwable {
            String pushMsgKey = "parameter_receive_msg_data_by_push";
            Intent pushIntent = new Intent(ACTION_RECEIVE_MSG_BY_PUSH);
            pushIntent.putExtra(pushMsgKey, jsonContent);
            LocalBroadcastManager.getInstance(AppContextHolder.getContext()).sendBroadcast(pushIntent);
        }
    }

    public final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            // The extra key must match the one written in TravelMsgDiPushListener, or every push
            // parses as null and is dropped.
            String pushMsg = intent.getStringExtra("parameter_receive_msg_data_by_push");
            AppLogger.getLogger().d("push msg = " + pushMsg);
            AppLogger.getLogger().f("push msg = " + pushMsg);
            MsgBoxData.GetMsgBox msgBox = parseMsgBox(pushMsg);
            notifyListener(msgBox);
        }
    };

    /**
     * 解析push数据
     *
     * @param pushMsg push数据
     * @return 解析之后的数据
     */
    @Nullable
    public final MsgBoxData.GetMsgBox parseMsgBox(String pushMsg) {
        try {
            // Gson may return null for null or empty input; notifyListener then rejects it through
            // the cache check.
            return new Gson().fromJson(pushMsg, MsgBoxData.GetMsgBox.class);
        } catch (Exception e) {
            AppLogger.getLogger().f(Log.getStackTraceString(e));
            return null;
        }
    }

    public void getMsgBox(int serviceType, String orderId, final IReqCallBack<MsgBoxData.GetMsgBox> callBack) {
        CommonNOrderInfo order = OrderCache.getInstance().getOrder(orderId);
        MsgBoxData.GetMsgBox cachedMsg = statusCache.getCachedMsg();
        // Goes to the network when the order is unknown, nothing is cached, or the cached status
        // is behind the order. For example, cached status 2 with order status 4 triggers a
        // request, while cached status 4 is served from the cache.
        if (order == null || cachedMsg == null || cachedMsg.status < order.mStatus) {
            // The HTTP result reaches the listener through notifyListener, not through callBack,
            // so callBack is only called on a cache hit.
            requestMsgBox(serviceType, orderId);
            AppLogger.getLogger().d(TAG, "get2 msg from http");
            AppLogger.getLogger().f("get2 msg from http");
        } else if (callBack != null) {
            callBack.success(cachedMsg);
            AppLogger.getLogger().d(TAG, "get2 msg from cache");
            AppLogger.getLogger().f("get2 msg from cache");
        }
    }

    public void requestMsgBox(int serviceType, String orderId) {
        statusNet.request(serviceType, orderId, new IReqCallBack<MsgBoxData.GetMsgBox>() {

            @Override
            public void success(MsgBoxData.GetMsgBox getMsgBox) {
                notifyListener(getMsgBox);
            }

            // Failures are not passed on; the cache and the listener keep their previous state.
            @Override
            public void failed() {

            }
        });
    }

    public void setListener(OnReceiveNewMsgListener listener) {
        this.listener = listener;
    }

    public final void notifyListener(MsgBoxData.GetMsgBox msgBox) {
        // With no listener set, the message is not cached either, so a message arriving before
        // setListener or after destroy is lost.
        if (listener != null && statusCache.saveMsg(msgBox)) {
            listener.onNewMsg(msgBox);
        }
    }

    public interface OnReceiveNewMsgListener {
        void onNewMsg(MsgBoxData.GetMsgBox getMsgBox);
    }
}
