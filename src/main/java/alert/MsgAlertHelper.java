package alert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;

/** Shows a message as an alert on the screen that asks (title, text and an OK button). */
public final class MsgAlertHelper {

    private MsgAlertHelper() {
    }

    public static void show(Context context, HomeMsg entity, int id) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing() || entity == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(entity.mTitle)
                .setMessage(entity.mText)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
