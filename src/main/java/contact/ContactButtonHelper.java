package contact;

import android.view.View;

import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.foundation.im.ImUnReadMsgCountView;

/** The serving card's chat button as its contact control says (see ContactControlHelper). */
public final class ContactButtonHelper {

    private ContactButtonHelper() {
    }

    public static void bind(View imButton, ImUnReadMsgCountView unreadView, View.OnClickListener listener,
                            IMServiceProvider.ContactBtnControlInfo info, Runnable onIntercepted) {
        ContactControlHelper.bindImButton(imButton, unreadView, listener, info, onIntercepted);
    }
}
