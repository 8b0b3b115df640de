package df;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

/**
 * A guide page shown before capture: attach puts its layout in the activity; the capture flow
 * fills it through the setters and hears its taps through the {@link GuideListener}.
 */
public abstract class BaseGuidePage {
    public Activity activity;
    public GuideListener listener;

    @LayoutRes
    public abstract int getLayout();

    public void attach(Activity activity, GuideListener listener) {
        this.activity = activity;
        this.listener = listener;
        activity.setContentView(getLayout());
    }

    public <T extends View> T findView(@IdRes int id) {
        return activity.findViewById(id);
    }

    public abstract void applyColors(GuideResponseResult.ViewColor color);

    public abstract void loadGuideImage(String imageUrl);

    public abstract boolean isVolumeVisible();

    public abstract void setCaptureMode(boolean capture);

    public abstract void setPageTitle(String title);

    public abstract void setInfoTitle(String title);

    public abstract void setRequireDetail(String requireDetail);

    public abstract void setInstructionText(String instruction);

    public abstract void setVolumeVisible(boolean visible);

    public abstract void setVolumeOn(boolean on);

    public abstract void onImageResult(Uri uri, int sourceType);
}
