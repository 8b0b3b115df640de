package widget;

import android.content.Context;
import android.widget.TextView;

import com.didichuxing.map.maprouter.sdk.base.BubbleHost;

/** The bubble shown over the map page: its text, closeable or not; a tap asks to open the bubble's page. */
public class BubbleView extends TextView {

    /** Told of a tap on the bubble. */
    public interface OnBubbleClickListener {
        void openUrl();
    }

    private BubbleHost.Callback callback;
    private OnBubbleClickListener clickListener;
    private boolean closeable;
    private boolean shown;

    /** A tap closes a closeable bubble, else asks the listener to open the bubble's page. */
    public BubbleView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (closeable) {
                dismiss();
            } else if (clickListener != null) {
                clickListener.openUrl();
            }
        });
    }

    public void setCallback(BubbleHost.Callback callback) {
        this.callback = callback;
    }

    public void setOnBubbleClickListener(OnBubbleClickListener listener) {
        this.clickListener = listener;
    }

    /** Shows the text; the host is asked to show the bubble the first time. */
    public void update(String text, boolean closeable) {
        setText(text);
        this.closeable = closeable;
        if (!shown && callback != null) {
            shown = true;
            callback.showBubble(this);
        }
    }

    public void dismiss() {
        if (shown && callback != null) {
            callback.hideBubble(this);
        }
        shown = false;
    }
}
