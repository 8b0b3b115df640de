package io;

import android.content.Context;

import com.didichuxing.map.maprouter.sdk.base.BubbleHost;

import model.StaticBubbleMessage;
import widget.BubbleView;

/** The static bubble strategy (type 1): shows the message's icon, background and text until released. */
public class StaticBubbleStrategy extends BubbleStrategy<StaticBubbleMessage> {
    public BubbleView bubbleView;

    public StaticBubbleStrategy(Context context, BubbleHost.Callback listener) {
        super(context, listener);
    }

    @Override
    public void setMessage(StaticBubbleMessage message) {
        super.setMessage(message);
        if (bubbleView == null) {
            bubbleView = new BubbleView(context);
            bubbleView.setCallback(listener);
        }
        bubbleView.setCompoundDrawablesWithIntrinsicBounds(message.getIconResId(), 0, 0, 0);
        if (message.getBackgroundResId() != 0) {
            bubbleView.setBackgroundResource(message.getBackgroundResId());
        }
        bubbleView.update(message.getText(), true);
    }

    @Override
    public void release() {
        if (bubbleView != null) {
            bubbleView.dismiss();
            bubbleView = null;
        }
    }
}
