package contact;

import android.view.View;

import com.didi.sdk.business.api.ErrorToaster;
import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.foundation.im.ImUnReadMsgCountView;

/**
 * Shows the chat button of an order as the server's contact control says: shown (taps go to the
 * page's listener), hidden, or shown but intercepted (a tap shows the control's message and then
 * runs onIntercepted).
 */
public final class ContactButtonHelper {

    public static final int HIDE = 0;

    private ContactButtonHelper() {
    }

    public static void bind(View imButton, ImUnReadMsgCountView unreadView, final View.OnClickListener listener,
                            final IMServiceProvider.ContactBtnControlInfo info, final Runnable onIntercepted) {
        if (info == null || info.showType == IMServiceProvider.ContactBtnControlInfo.SHOW) {
            imButton.setVisibility(View.VISIBLE);
            imButton.setOnClickListener(listener);
            return;
        }
        if (info.showType == HIDE) {
            imButton.setVisibility(View.GONE);
            unreadView.setVisibility(View.GONE);
            return;
        }
        imButton.setVisibility(View.VISIBLE);
        imButton.setOnClickListener(v -> {
            ErrorToaster.getInstance().show(info.interceptMsg);
            if (onIntercepted != null) {
                onIntercepted.run();
            }
        });
    }
}
