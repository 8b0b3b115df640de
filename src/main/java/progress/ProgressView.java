package progress;

import android.content.res.Configuration;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

/** A OneSDK page view shown as one step of the capture flow: its layout, type, theme colours and rotation. */
public interface ProgressView {
    int getLayout();

    int getViewType();

    void setViewColor(GuideResponseResult.ViewColor viewColor);

    void onConfigurationChanged(Configuration newConfig);
}
