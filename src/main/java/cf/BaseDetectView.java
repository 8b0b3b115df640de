package cf;

import android.animation.Animator;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

/**
 * Adapter for DetectView: every method does nothing and every getter returns 0, false or null
 * until a subclass overrides it.
 */
public abstract class BaseDetectView implements DetectView {
    public DetectStepCallback callback;

    /** The same callback, under the name the shannon detect page reads. */
    public DetectStepCallback presenter;

    public FragmentActivity activity;

    @Override
    public void showLoading(boolean show) {
    }

    @Override
    public void playAnimation(int resId, Animator.AnimatorListener listener) {
    }

    @Override
    public int getRotation() {
        return 0;
    }

    @Override
    public String getCurrentTip() {
        return null;
    }

    @Override
    public void setPreviewSize(int[] size) {
    }

    @Override
    public void setTitle(String title) {
    }

    /**
     * Needs attach() first; while activity is null this throws NullPointerException.
     */
    public <T extends View> T findView(@IdRes int id) {
        return this.activity.findViewById(id);
    }

    @Override
    public void setSubtitle(String subtitle) {
    }

    @Override
    public void setTip(String tip) {
    }

    @Override
    public void showCapturedImage(Bitmap bitmap) {
    }

    @Override
    public void setHint(String hint) {
    }

    @Override
    public int getPreviewWidth() {
        return 0;
    }

    @Override
    public void resetViews() {
    }

    @Override
    public void showMask(boolean show) {
    }

    @Override
    public void hideAllViews() {
    }

    @Override
    public void showGuide(boolean show) {
    }

    @Override
    public boolean isPreviewReady() {
        // False by default, so code that waits on a ready preview never proceeds unless a subclass
        // overrides this.
        return false;
    }

    @Override
    public void setWarning(String warning) {
    }

    @Override
    public GLSurfaceView getGLView() {
        // Null by default; callers must handle a view that has no GL surface.
        return null;
    }

    @Override
    public void setGuideText(String text) {
    }

    @Override
    public void showCloseButton(boolean show) {
    }

    @Override
    public void setButtonText(String text) {
    }

    @Override
    public void showTimer(boolean show) {
    }

    @Override
    public int getLayoutId() {
        // 0 is not a valid layout resource, so a subclass that inflates from this must override
        // it.
        return 0;
    }

    @Override
    public boolean isAnimating() {
        return false;
    }

    @Override
    public void showFaceFrame(boolean show) {
    }

    @Override
    public void showCardFrame(boolean show) {
    }

    @Override
    public void setProgress(int progress) {
    }

    @Override
    public void setSoundEnabled(boolean enabled) {
    }

    @Override
    public void setFaceRect(int[] rect) {
    }

    @Override
    public void setTorchEnabled(boolean enabled) {
    }

    @Override
    public void playAudio(Uri uri) {
    }

    @Override
    public void loadImage(Uri uri) {
    }

    @Override
    public void setCountdownText(String text) {
    }

    @Override
    public void setPreviewVisible(boolean visible) {
    }

    @Override
    public void playVideo(Uri uri) {
    }

    @Override
    public int getScreenWidth() {
        return 0;
    }

    @Override
    public int getScreenHeight() {
        return 0;
    }

    @Override
    public void setStatusText(String text) {
    }

    @Override
    public boolean isDialogShowing() {
        return false;
    }

    @Override
    public void setCaptureEnabled(boolean enabled) {
    }

    @Override
    public View getPreviewView() {
        // Null by default, the same as getGLView().
        return null;
    }

    @Override
    public void setBackgroundImage(Bitmap bitmap) {
    }

    @Override
    public void setErrorText(String text) {
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
    }

    @Override
    public void loadGuideImage(Uri uri) {
    }

    /**
     * Each view hook here is a no-op, so a subclass overrides only the ones its layout uses.
     */
    @Override
    public void showToast(String message) {
    }

    @Override
    public int getStatusBarHeight() {
        return 0;
    }

    @Override
    public void showDialog(String title, String message) {
    }

    /**
     * Must run before findView() or any use of callback; calling it again replaces both
     * references.
     */
    public void attach(FragmentActivity activity, DetectStepCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.presenter = callback;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
    }

    // Hooks of the OneSDK capture views (detect.DetectView, VerticalDetectView, guide.DetectPageView).

    public void applyThemeColor(GuideResponseResult.ViewColor color) {
    }

    public void applyViewColor(GuideResponseResult.ViewColor viewColor) {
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

    public View getDetectRect() {
        return null;
    }

    public int getDetectRectHeight() {
        return 0;
    }

    public int getDetectRectWidth() {
        return 0;
    }

    public int getFrameHeight() {
        return 0;
    }

    public int getFrameIndex() {
        return 0;
    }

    public void getGlSurfaceLocation(int[] location) {
    }

    public GLSurfaceView getGlSurfaceView() {
        return null;
    }

    public String getImagePath() {
        return null;
    }

    public int getLayout() {
        return 0;
    }

    public GLSurfaceView getRealRect() {
        return null;
    }

    public int getRealRectHeight() {
        return 0;
    }

    public void getRealRectLocation(int[] location) {
    }

    public int getSurfaceHeight() {
        return 0;
    }

    public void getSurfaceLocation(int[] locationArray) {
    }

    public GLSurfaceView getSurfaceView() {
        return null;
    }

    public boolean isCheckViewVisible() {
        return false;
    }

    public boolean isConfirmUploadVisible() {
        return false;
    }

    public boolean isDetectFragmentShown() {
        return false;
    }

    public boolean isDetecting() {
        return false;
    }

    public boolean isIdleState() {
        return false;
    }

    public boolean isNotUploadMode() {
        return false;
    }

    public boolean isRequireLayoutVisible() {
        return false;
    }

    public boolean isShootRequireVisible() {
        return false;
    }

    public boolean isUploadMode() {
        return false;
    }

    public void loadAudio(Uri uri) {
    }

    public void loadDetectFrame(String url) {
    }

    public void loadDetectOutline(String url) {
    }

    public void loadDetectOutlineRect(String url) {
    }

    public void loadExampleImage(Uri uri) {
    }

    public void loadOutlineImage(String url) {
    }

    public void loadRequireExample(String url) {
    }

    public void loadRequireExampleImage(String uri) {
    }

    public void loadRequireOutline(String url) {
    }

    public void setBigImage(Bitmap bitmap) {
    }

    public void setBigImageVisible(boolean isShow) {
    }

    public void setBigUploadBitmap(Bitmap bitmap) {
    }

    public void setBigUploadImage(Bitmap bitmap) {
    }

    public void setBigUploadVisible(boolean visible) {
    }

    public void setCameraControlVisible(boolean serverHasConfig) {
    }

    public void setCameraEnabled(boolean isOn) {
    }

    public void setCaptureRequireTitle(String tagText) {
    }

    public void setCertificateTypeRequire(String type) {
    }

    public void setConfirmUploadVisible(boolean visible) {
    }

    public void setDetectOutlineVisible(boolean isShow) {
    }

    public void setDetectTitle(String text) {
    }

    public void setExampleImage(Bitmap bitmap) {
    }

    public void setFaceRegion(int[] locationArray) {
    }

    public void setFlashlightOn(boolean open) {
    }

    public void setFocusIconVisible(boolean show) {
    }

    public void setOutlineVisible(boolean visible) {
    }

    public void setPageTitleText(String text) {
    }

    public void setRecaptureText(String text) {
    }

    public void setRequireLayoutVisible(boolean isShow) {
    }

    public void setShootRequire(boolean visible) {
    }

    public void setShootRequireTitle(String title) {
    }

    public void setShootRequireVisible(boolean visible) {
    }

    public void setShootRequirement(String requirement) {
    }

    public void setShootTip(String tip) {
    }

    public void setShootTitle(String title) {
    }

    public void setTakePhotoVisible(boolean visible) {
    }

    public void setTorchOn(boolean on) {
    }

    public void setTorchState(boolean on) {
    }

    public void setUploadImage(Bitmap bitmap) {
    }

    public void setVerticalTitle(String title) {
    }

    public void setVoiceControlVisible(boolean show) {
    }

    public void setVoiceState(boolean isOn) {
    }

    public void setVolumeContentVisible(boolean volumeContentVisible) {
    }

    public void setVolumeOn(boolean on) {
    }

    public void setVolumeVisible(boolean visible) {
    }

    public void showDialog(String detailText) {
    }

    public void showTip(String message) {
    }

    public void startDetectAnimation(int duration) {
    }

    public void startScanAnimation(int height) {
    }

    public void stopDetectAnimation() {
    }

    public void stopScanAnimation() {
    }

    public void updateRecaptureLabel(String text) {
    }
}
