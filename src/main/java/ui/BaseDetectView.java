package ui;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

/**
 * Base of the car-face capture view: it keeps the host activity and the presenter that takes the
 * view's clicks; the other hooks do nothing until the view overrides them.
 */
public abstract class BaseDetectView {
    public FragmentActivity activity;
    public DetectViewPresenter presenter;

    public void attach(FragmentActivity activity, DetectViewPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    public <T extends View> T findView(@IdRes int id) {
        return activity.findViewById(id);
    }

    public int getContainerId() {
        return 0;
    }

    public View getDetectArea() {
        return null;
    }

    public int getDetectAreaHeight() {
        return 0;
    }

    public int getDetectAreaWidth() {
        return 0;
    }

    public int getFrameIndex() {
        return 0;
    }

    public int getLayout() {
        return 0;
    }

    public int getSurfaceHeight() {
        return 0;
    }

    public void getSurfaceLocation(int[] tempReverse) {
    }

    public GLSurfaceView getSurfaceView() {
        return null;
    }

    public boolean isDetecting() {
        return false;
    }

    public boolean isFragmentContainerVisible() {
        return false;
    }

    public boolean isUploadActive() {
        return false;
    }

    public void loadGuideImage(String text) {
    }

    public void loadOutlineImage(String text) {
    }

    public void setBigUploadImage(Bitmap bitmap) {
    }

    public void setBigUploadVisible(boolean show) {
    }

    public void setCameraMode(String title) {
    }

    public void setFaceRegion(int[] tempReverse) {
    }

    public void setFeatureEnabled(boolean show) {
    }

    public void setFlashlightVisible(boolean enable) {
    }

    public void setFocusHint(String text) {
    }

    public void setFocusIconVisible(boolean show) {
    }

    public void setFragmentContainerVisible(boolean show) {
    }

    public void setPageTitle(String titleText) {
    }

    public void setSceneId(String sceneId) {
    }

    public void setSessionParams(String sessionId, String flagValue) {
    }

    public void setSoundEnabled(boolean enabled) {
    }

    public void setTorchOn(boolean show) {
    }

    public void setUploadImage(Bitmap bitmap) {
    }

    public void setUploadPath(String uploadPath) {
    }

    public void setViewColor(GuideResponseResult.ViewColor viewColor) {
    }

    public void setVolumeIconVisible(boolean show) {
    }

    public void setVolumeOn(boolean enable) {
    }

    public void showFallbackEntry() {
    }

    public void showTip(String hintText) {
    }

    public void startScanAnimation(int intervalMs) {
    }

    public void stopScanAnimation() {
    }
}
