package io;

import android.content.Context;
import android.util.SparseArray;

import com.didi.sdk.business.api.BusinessServices;
import com.didi.sdk.business.api.AppLogger;
import com.didichuxing.map.maprouter.sdk.base.BubbleHost;

import model.BubbleMessage;
import model.CountdownBubbleMessage;
import model.StaticBubbleMessage;

/**
 * 气泡分发管理类，同一时间只控制一个气泡显示
 * 将请求转发到相应策略处理逻辑
 */

public class BubbleDispatcher {

    /**
     * One strategy per message type, created lazily on the first dispatch of that type.
     */
    public SparseArray<BubbleStrategy> strategies = new SparseArray<>();

    //当前显示的策略
    public BubbleStrategy current;

    public Context context;
    public BubbleHost.Callback listener;

    public BubbleDispatcher(Context context, BubbleHost.Callback listener) {
        this.context = context;
        this.listener = listener;

    }

    /**
     * 添加策略
     * @param msg 气泡消息
     * @return 是否支持该消息类型
     */
    public final boolean addStrategy(BubbleMessage msg){
        AppLogger.get().log("init NoStopBubbleShowStrategy");

        // Only types 1 and 2 are supported; any other type makes dispatch drop the message.
        switch (msg.getType()){
            case 1://静态气泡
                strategies.put(msg.getType(),new StaticBubbleStrategy(context,listener));
                break;
            case 2://倒计时气泡
                strategies.put(msg.getType(),new CountdownBubbleStrategy(context,listener));
                break;

            default:
                return false;
        }
        return true;
    }

    /**
     * 停止当前显示
     */
    public void stopCurrent(){
        if(current != null){
            current.release();
            current = null;
        }
    }

    /**
     * 显示倒计时气泡
     * @param endTime
     * @param bubbleId
     * @param bubbleMsg
     */
    public void showCountdown(long endTime,String bubbleId,String bubbleMsg) {
        // Remaining time is measured against server time, so a skewed local clock does not shift
        // it. For example, endTime 10000 minus server time 4000 gives 6000.
        long mills = endTime - BusinessServices.getInstance().getTimeService().getServerTime();
        // 类型 2：倒计时气泡，优先级 2
        dispatch(new CountdownBubbleMessage(bubbleId,mills,bubbleMsg, 2, 2));
    }

    /**
     * 释放资源
     */
    public void destroy(){
        stopCurrent();
        // The context is cleared after release, so this dispatcher should not dispatch again.
        this.context = null;
    }

    /**
     * 显示静态气泡
     * @param bubbleId 气泡ID
     * @param text 气泡文本
     */
    public void show(int iconResId,int backgroundResId,String bubbleId,String text) {
        // 类型 1：静态气泡，优先级 3
        BubbleMessage msg = new StaticBubbleMessage(iconResId, backgroundResId, bubbleId, text, 1, 3);
        dispatch(msg);
    }

    /**
     * 分发消息
     * @param message
     */
    public final void dispatch(BubbleMessage message){

        // A missing strategy is created here; an unsupported type ends the call.
        if(strategies.get(message.getType()) == null ){
            if(!addStrategy(message))
                return;
        }

        // An equal priority replaces the message on the current strategy without releasing it. A
        // higher priority releases the current one first. A lower priority is ignored.
        if(current ==null ||
           current.getPriority() == message.getPriority()){
            // current为空 或 优先级相等 都可以显示
        }else if(current.getPriority() < message.getPriority()) {
            // 优先级大于当前显示的
            stopCurrent();
        }else{
            // 小于当前显示不处理
            return;
        }

        // A strategy instance is reused across messages of the same type.
        current = strategies.get(message.getType());

        if(current != null)
            current.setMessage(message);
    }
}
