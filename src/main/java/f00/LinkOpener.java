package f00;

import android.app.Activity;

import com.didi.sdk.business.api.WebLinks;

/** Opens a guide page's link (capture instructions) in the web viewer. */
public final class LinkOpener {
    private LinkOpener() {
    }

    public static boolean open(Activity activity, String url) {
        return WebLinks.open(activity, url, null, true);
    }
}
