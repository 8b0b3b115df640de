package com.didi.sdk.foundation.im;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The unread-message badge of the chat with a passenger: the count of one IM session, hidden at 0.
 * The IM module sets the count; the badge forgets its session when the page goes.
 */
public class ImUnReadMsgCountView extends TextView {

    private long sessionId;
    private int count;

    public ImUnReadMsgCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public void setSessionId(long sessionId) {
        if (this.sessionId != sessionId) {
            this.sessionId = sessionId;
            setCount(0);
        }
    }

    public void setCount(int count) {
        this.count = count;
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void onDestroy() {
        sessionId = 0;
        setCount(0);
    }
}
