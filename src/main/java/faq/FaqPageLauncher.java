package faq;

import android.content.Context;

import com.didi.sdk.business.api.WebLinks;

/** Opens a capture page's FAQ address. */
public final class FaqPageLauncher {
    private FaqPageLauncher() {
    }

    public static boolean open(Context context, String url) {
        return WebLinks.open(context, url, null, true);
    }
}
