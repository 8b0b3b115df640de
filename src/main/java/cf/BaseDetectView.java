package cf;

import android.animation.Animator;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentActivity;

/**
 * Adapter for DetectView: every method does nothing and every getter returns 0, false or null
 * until a subclass overrides it.
 */
public abstract class BaseDetectView implements DetectView {
    public DetectStepCallback callback;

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
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
    }
}
