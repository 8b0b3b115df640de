package io;

import android.content.Context;

import com.didichuxing.map.maprouter.sdk.base.BubbleHost;

import model.BubbleMessage;

/**
 * 气泡显示策略
 */
public abstract class BubbleStrategy<T extends BubbleMessage> {

    /**
     * This is null until setMessage is called, so getPriority and isType must not run before it.
     */
    public T message;

    public Context context;
    public BubbleHost.Callback listener;

    public BubbleStrategy(Context context,BubbleHost.Callback listener){
        this.context = context;
        this.listener = listener;
    }
    /**
     * 获取当前策略优先级
     * @return
     */
    public int getPriority() {
        // Priority comes from the held message, not from the strategy type.
        return message.getPriority();
    }

    /**
     * 设置消息
     * @param message
     */
    public void setMessage(T message){
        this.message = message;
    }

    /**
     * 当前消息是否为指定类型
     * @param type
     * @return
     */
    public boolean isType(int type) {
        return message.getType() == type;
    }

    /**
     * 释放资源
     */
    public abstract void release();


}
