package com.didi.sdk.messagecenter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.didi.sdk.messagecenter.model.PushMessage;
import com.didi.sdk.messagecenter.pull.MessagePuller;
import com.didi.sdk.push.http.MsgGateRequest;
import com.didi.sdk.push.manager.DPushManager;
import com.didi.sdk.util.SystemUtil;
import com.squareup.wire.Message;

import core.MessageCenterCore;
import netlistener.NetworkChangeListener;
import netstate.NetworkStateMonitor;
import subscribe.MessageSubscriber;

/**
 * 消息代理
 * Message proxy
 */

public class MessageCenter {

    /**
     * Holds the application context, not the caller's, so a passed Activity is not retained. Null
     * until init runs.
     */
    public static Context appContext;

    /**
     * Set by the first enabling call to enableNetworkListener only; init does not touch it.
     */
    public static boolean initialized = false;

    /**
     * 初始化消息中心
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        SystemUtil.init(context);
        DPushManager.getInstance().initPushConfig(context);
        DPushManager.getInstance().initPush(context);
        MessageCenterCore.getInstance().init();
        MessagePuller.getInstance().init(context);
    }

    /**
     * 设置消息网关 host
     */
    public static void setHost(String host) {
        MsgGateRequest.setHost(host);
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * SDK主动连接
     */
    public static void connect(Context context) {
        DPushManager.getInstance().connectAccount(context);
        MessagePuller.getInstance().onConnect();
    }

    /**
     * 注册网络状态监听，仅首次开启时生效
     */
    public static void enableNetworkListener(boolean enable) {
        if (!enable) {
            return;
        }
        if (initialized) {
            return;
        }
        initialized = true;
        NetworkStateMonitor.getInstance().addListener(new NetworkChangeListener());
    }

    /**
     * 停止推送
     */
    public static void stop() {
        DPushManager.getInstance().stopPush();
    }

    /**
     * start SDK
     */
    public static void start() {
        DPushManager.getInstance().startPush();
    }

    /**
     * 推送服务是否连接
     *
     * @return true：连接，false：未连接
     */
    public static boolean isConnected() {
        return DPushManager.getInstance().isConnected();
    }

    /**
     * 订阅消息
     */
    @Deprecated
    public static MessageSubscriber.Builder subscribe(Object subscriber) {
        return SubscribeCenter.getInstance().subscribe(subscriber);
    }

    /**
     * 生命周期绑定
     */
    @Deprecated
    public static MessageSubscriber.Builder subscribe(LifecycleOwner lifecycleOwner) {
        return SubscribeCenter.getInstance().subscribeLifecycle(lifecycleOwner);
    }

    /**
     * 为订阅者添加消息类型
     */
    public static void addSubscription(Object target, Class<? extends PushMessage> msgClazz) {
        SubscribeCenter.getInstance().addSubscription(target, msgClazz);
    }

    /**
     * 订阅消息 - 无生命周期管理
     */
    public static MessageSubscriber.Builder subscribeTarget(Object target) {
        // Same as the deprecated subscribe(Object); the subscription is not tied to any lifecycle
        // and lasts until unsubscribe.
        return SubscribeCenter.getInstance().subscribe(target);
    }

    /**
     * 订阅消息 - 生命周期管理
     */
    public static MessageSubscriber.Builder subscribeOwner(LifecycleOwner lifecycleOwner) {
        return SubscribeCenter.getInstance().subscribeLifecycle(lifecycleOwner);
    }

    /**
     * 取消订阅者的全部订阅
     */
    public static void unsubscribe(Object target) {
        SubscribeCenter.getInstance().release(target);
    }

    /**
     * SDK发送服务端消息，并接收回调
     */
    public static void sendTyped(int msgType, Message message, ResponseCallback callback) {
        MessageSender.getInstance().sendTyped(msgType, message, callback);
    }

    /**
     * SDK发送服务端消息
     */
    public static void sendMessage(int msgType, Message message) {
        MessageSender.getInstance().sendMessage(msgType, message);
    }

    /**
     * SDK发送请求
     */
    public static void sendRequest(Message message, ResponseCallback callback) {
        MessageSender.getInstance().sendRequest(message, callback);
    }

    /**
     * app主动上传
     */
    public static void publish(Message message) {
        MessageSender.getInstance().publish(message);
    }
}
