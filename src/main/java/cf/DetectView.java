package cf;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.View;

/**
 * Everything a presenter can ask of the detect screen; BaseDetectView gives no-op defaults.
 */
public interface DetectView extends af.BaseView {
    void showLoading(boolean show);

    void playAnimation(int resId, Animator.AnimatorListener listener);

    int getRotation();

    String getCurrentTip();

    void setPreviewSize(int[] size);

    void setTitle(String title);

    void setSubtitle(String subtitle);

    void setTip(String tip);

    void showCapturedImage(Bitmap bitmap);

    void setHint(String hint);

    int getPreviewWidth();

    void resetViews();

    void showMask(boolean show);

    void hideAllViews();

    void showGuide(boolean show);

    boolean isPreviewReady();

    void setWarning(String warning);

    GLSurfaceView getGLView();

    void setGuideText(String text);

    void showCloseButton(boolean show);

    void setButtonText(String text);

    void showTimer(boolean show);

    boolean isAnimating();

    void showFaceFrame(boolean show);

    void showCardFrame(boolean show);

    void setProgress(int progress);

    void setSoundEnabled(boolean enabled);

    void setFaceRect(int[] rect);

    void setTorchEnabled(boolean enabled);

    void playAudio(Uri uri);

    void loadImage(Uri uri);

    void setCountdownText(String text);

    void setPreviewVisible(boolean visible);

    void playVideo(Uri uri);

    int getScreenWidth();

    int getScreenHeight();

    void setStatusText(String text);

    boolean isDialogShowing();

    void setCaptureEnabled(boolean enabled);

    View getPreviewView();

    void setBackgroundImage(Bitmap bitmap);

    void setErrorText(String text);

    void setFullScreen(boolean fullScreen);

    void loadGuideImage(Uri uri);

    void showToast(String message);

    int getStatusBarHeight();

    void showDialog(String title, String message);
}
