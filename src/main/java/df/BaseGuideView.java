package df;

import android.app.Activity;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;

import androidx.annotation.IdRes;

import java.util.Map;

/**
 * Default GuideView with no-op setters, so a subclass overrides only the calls its layout
 * supports. Fields stay null until attach runs.
 */
public abstract class BaseGuideView implements GuideView {
    public Activity activity;
    public GuideCallback callback;

    /**
     * Looks up the view in the attached activity, so it throws a NullPointerException if called
     * before attach.
     */
    public <T extends View> T findView(@IdRes int id) {
        return activity.findViewById(id);
    }

    /**
     * Subclasses override this to look up their views, and must call super first so that activity
     * is set before findView runs.
     */
    public void attach(Activity activity, GuideCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void setCertificateType(String type) {

    }

    @Override
    public void setCaptureTitle(String guide) {

    }

    /**
     * Returns 0 unless a subclass overrides it.
     */
    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public void resetState() {

    }

    @Override
    public void setHint(String countryName) {

    }

    @Override
    public void setVoiceVisible(boolean isVisible) {

    }

    @Override
    public void showTip(String tipText) {

    }

    @Override
    public void setProgressVisible(boolean isVisible) {

    }

    @Override
    public void setVoiceOn(boolean voiceOn) {

    }

    @Override
    public void showImage(Uri path) {

    }

    @Override
    public void setRequireDetail(String requireDetail) {

    }

    @Override
    public void setAlbumVisible(boolean albumVisible) {

    }

    @Override
    public void setGuideTitle(String title) {

    }

    /**
     * Returns false here, so a view with no voice button reports it hidden.
     */
    @Override
    public boolean isVoiceVisible() {
        return false;
    }

    @Override
    public void showExampleImage(String url) {

    }

    @Override
    public void trackEvent(String eventId, Map<String, String> params) {

    }

    @Override
    public void selectImage(Uri uri, int actionType) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void showOutlineImage(String url) {

    }

    @Override
    public void showDialog(String title, String message) {

    }
}
