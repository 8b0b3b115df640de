package web;

import android.content.Context;

import com.didi.sdk.business.api.WebLinks;

/** Opens a web address from the car-face capture view. */
public final class WebPageLauncher {
    private WebPageLauncher() {
    }

    public static boolean open(Context context, String url) {
        return WebLinks.open(context, url, null, true);
    }
}
