package df;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.annotation.IdRes;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

/**
 * A page of the capture flow: a view page puts its layout in the activity on attach and reports
 * its buttons to the {@link GuideController}; a controller page hands a picked album image on.
 * The setters do nothing until a page overrides them.
 */
public class BasePage {
    public Activity activity;
    public GuideController controller;

    /** The page's layout; 0 for a page that shows none of its own. */
    public int getLayout() {
        return 0;
    }

    public void attach(Activity activity, GuideController controller) {
        this.activity = activity;
        this.controller = controller;
        if (getLayout() != 0) {
            activity.setContentView(getLayout());
        }
    }

    public <T extends View> T findView(@IdRes int id) {
        return activity.findViewById(id);
    }

    /** An album image was picked and decoded: the capture flow takes it as the captured card. */
    public void onAlbumImageLoaded(Uri uri, Bitmap bitmap, int quality) {
        tf.CollectManager manager = tf.OneSdkManager.getCollectManager();
        if (manager != null) {
            manager.onAlbumImage(uri, bitmap, quality);
        }
    }

    /** The picked image could not be decoded; the page stays for another try. */
    public void onAlbumImageFailed() {
    }

    public boolean isVolumeVisible() {
        return false;
    }

    public void setInfoTitle(String title) {
    }

    public void setOutlineImage(String url) {
    }

    public void setPageTitle(String pageTitle) {
    }

    public void setRequireDetail(String requireDetail) {
    }

    public void setViewColor(GuideResponseResult.ViewColor viewColor) {
    }

    public void setVolumeOn(boolean on) {
    }

    public void setVolumeVisible(boolean visible) {
    }

    public void showDialog(String plateNo, String ruleId) {
    }
}
