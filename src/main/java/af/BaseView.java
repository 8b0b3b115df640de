package af;

import android.content.res.Configuration;

/** View half of a OneSDK capture page: its layout and its answer to a configuration change. */
public interface BaseView {
    int getLayoutId();

    void onConfigurationChanged(Configuration configuration);
}
