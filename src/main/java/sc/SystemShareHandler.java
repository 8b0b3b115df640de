package sc;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.entity.OneKeyShareInfo;

import rc.ShareHandler;

/** Shares through the system share sheet: the title as subject, the content and url as text. */
public class SystemShareHandler implements ShareHandler {

    @Override
    public boolean handle(FragmentActivity activity, OneKeyShareInfo info) {
        if (activity == null || info == null) {
            return false;
        }
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(info.content)) {
            text.append(info.content);
        }
        if (!TextUtils.isEmpty(info.url)) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(info.url);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (!TextUtils.isEmpty(info.title)) {
            send.putExtra(Intent.EXTRA_SUBJECT, info.title);
        }
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(Intent.createChooser(send, info.title));
        return true;
    }
}
