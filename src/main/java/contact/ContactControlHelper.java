package contact;

import android.view.View;

import com.didi.sdk.business.api.ErrorToaster;
import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.foundation.im.ImUnReadMsgCountView;

/**
 * Shows an order's chat and phone buttons as the server's contact controls say: shown (taps go to
 * the page's listener), hidden (show type 0), or shown but intercepted (a tap shows the control's
 * message and then runs onIntercepted). No control: shown.
 */
public final class ContactControlHelper {

    public static final int HIDE = 0;

    private ContactControlHelper() {
    }

    public static boolean isImEnabled(IMServiceProvider.ContactBtnControlInfo info) {
        return info == null || info.showType == IMServiceProvider.ContactBtnControlInfo.SHOW;
    }

    public static boolean isPhoneEnabled(IMServiceProvider.ContactBtnControlInfo info) {
        return info == null || info.showType == IMServiceProvider.ContactBtnControlInfo.SHOW;
    }

    public static void bindImButton(View imButton, ImUnReadMsgCountView unreadView, View.OnClickListener listener,
                                    IMServiceProvider.ContactBtnControlInfo info, Runnable onIntercepted) {
        if (info != null && info.showType == HIDE) {
            unreadView.setVisibility(View.GONE);
        }
        bindPhoneButton(imButton, listener, info, onIntercepted);
    }

    public static void bindPhoneButton(View button, final View.OnClickListener listener,
                                       final IMServiceProvider.ContactBtnControlInfo info, final Runnable onIntercepted) {
        if (info != null && info.showType == HIDE) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        if (isPhoneEnabled(info)) {
            button.setOnClickListener(listener);
            return;
        }
        button.setOnClickListener(v -> {
            ErrorToaster.getInstance().show(info.interceptMsg);
            if (onIntercepted != null) {
                onIntercepted.run();
            }
        });
    }
}
