package io;

import android.content.Context;

import com.didi.sdk.business.api.AppRuntime;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.UrlRouter;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.tools.utils.TickTimer;
import com.didichuxing.map.maprouter.sdk.base.BubbleHost;

import go.TimeFormatter;
import model.CountdownBubbleMessage;
import widget.BubbleView;

/**
 * 倒计时气泡显示策略
 */

public class CountdownBubbleStrategy extends BubbleStrategy<CountdownBubbleMessage>
        implements BubbleView.OnBubbleClickListener{

    public BubbleView bubbleView;//气泡公用布局
    public TickTimer timer; //倒计时
    public long remaining; //倒计时剩余时间

    public CountdownBubbleStrategy(Context context, BubbleHost.Callback listener) {
        super(context, listener);
    }

    /**
     * 更新气泡
     * @param text 气泡文本
     * @param closeable 是否可关闭
     */
    public final void showBubble(String text,boolean closeable){
        if(bubbleView !=null){
            bubbleView.update(text,closeable);
        }
    }

    public final void showCountdown(long time){
        // An empty text shows nothing, so the bubble keeps its last content.
        if (TextUtil.isEmpty(message.getText())) {
            AppLogger.get().log("NoStopBubbleShowStrategy: Warning , when count down tick bubble_msg is null , will return");
            return;
        }
        showBubble("{" +  TimeFormatter.formatMinuteSecond(remaining) + "}" + message.getText(), false);
    }

    @Override
    public  void setMessage(CountdownBubbleMessage message){
        super.setMessage(message);
        // The countdown is reset on each new message before the timer restarts.
        this.remaining = message.getCountdown();

        // The view is built once and reused. It is created again after release has set it to null.
        if(bubbleView == null){
            bubbleView = new BubbleView(context);
            bubbleView.setCallback(listener);
            bubbleView.setOnBubbleClickListener(this);
        }
        // Each message starts a new timer.
        startTimer();

        AppLogger.get().log("NoStopBubbleShowStrategy: bubble_msg = " + (message.getText()  == null ? "" : message.getText()));
    }

    @Override
    public void openUrl() {
        if(TextUtil.isEmpty(message.getUrl()))
            return;

        if(context != null){
            // The app context is used for navigation, while the strategy context only gates the
            // call.
            UrlRouter.getInstance().open(AppRuntime.getInstance().getAppContext(), message.getUrl());
        }
    }
    @Override
    public void release() {
        if (bubbleView != null) {
            bubbleView.dismiss();
            bubbleView = null;
        }
        // The timer is cancelled but kept, and the next startTimer replaces it.
        if(timer != null){
            timer.cancel();
        }
    }

    public final void startTimer() {
        if(timer != null){
            timer.cancel();
        }

        // A zero or negative countdown goes straight to the finished display without a timer.
        if(remaining > 0){
            AppLogger.get().log("BaseBubbleShowStrategy timerStart() --> timer has start");
            // The duration of Long.MAX_VALUE means the timer effectively never finishes on its
            // own. It ticks every 1000 ms, and onTick decides when to stop.
            timer = new TickTimer(Long.MAX_VALUE, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The timer stops itself once remaining reaches zero.
                    if(remaining <= 0){
                        timer.cancel();
                        showFinish();
                    }else{
                        showCountdown(millisUntilFinished);
                        // remaining drops by one on every tick.
                        remaining--;
                    }
                }

                @Override
                public void onFinish() {

                    showFinish();
                }
            }.start();

        }else{
            showFinish();
        }
    }

    /**
     *  倒计时结束后气泡显示为0
     */
    public final void showFinish() {
        if (TextUtil.isEmpty(message.getText())) {
            AppLogger.get().log("NoStopBubbleShowStrategy: Warning , when count down finish bubble_msg is null , will return");
            return;
        }

        // The finished bubble shows a formatted zero before the message text.
        showBubble("{" +  TimeFormatter.formatMinuteSecond(0) + "}"
                + message.getText(), false);
    }
}
