package detect;

import android.opengl.GLSurfaceView;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentActivity;

import cf.BaseDetectView;
import cf.DetectStepCallback;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

/**
 * Base of the capture pages that look their views up with h() and hand clicks to stepCallback;
 * the other hooks do nothing until a page overrides them.
 */
public abstract class BaseDetectPage extends BaseDetectView {
    public DetectStepCallback stepCallback;

    @Override
    public void attach(FragmentActivity activity, DetectStepCallback callback) {
        super.attach(activity, callback);
        this.stepCallback = callback;
    }

    public <T extends View> T h(@IdRes int id) {
        return findView(id);
    }

    public void applyTheme(GuideResponseResult.ViewColor viewColor) {
    }

    public int getCameraHeight() {
        return 0;
    }

    public GLSurfaceView getCameraView() {
        return null;
    }

    public int getLayoutContainerId() {
        return 0;
    }

    public boolean isDetectMode() {
        return false;
    }

    public boolean isFragmentShown() {
        return false;
    }

    public void loadRectImage(String url) {
    }

    public void setBigUploadShown(boolean shown) {
    }

    public void setFallbackDetail(String detail) {
    }

    public void setFocusIconShown(boolean shown) {
    }

    public void setHintText(String text) {
    }

    public void setOutlineShown(boolean shown) {
    }

    public void setPageTitle(String title) {
    }

    public void setRequestId(String requestId) {
    }

    public void setSceneId(String sceneId) {
    }

    public void setTipText(String text) {
    }

    public void setTransportParam(String transportParam) {
    }

    public void showFallbackText() {
    }

    public void showLabeled(String sessionId, String cameraFacing) {
    }}
