package util;

import android.content.Context;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public class WalletUrlHelper {

    public static final String TOGGLE_NAME = "app_roaming_wallet_url_toggle";

    public static String getRoamingWalletUrl(Context applicationContext) {
        // Stays empty when the context check passes, the toggle is off, or no host parameter is
        // set.
        String url = "";
        if (!ContextChecker.iconLoader(applicationContext)) {
            IToggle abTest = Apollo.getToggle(TOGGLE_NAME);
            if (abTest.allow()) {
                url = abTest.getExperiment().getParam("host", "");
            }
        }


        return url;
    }
}
