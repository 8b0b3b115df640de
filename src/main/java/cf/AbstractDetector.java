package cf;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.alphaonesdk.databean.DetectModel;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;

import org.json.JSONObject;

/**
 * Base for one detection mode; setSession() must run before getPreviewSize(), finish() or
 * getSession() is used.
 */
public abstract class AbstractDetector {
    public com.didi.safety.onesdk.business.DetectSession session;

    /**
     * Default sizes in width, height order; subclasses may replace the arrays.
     */
    public int[] verticalPreviewSize = {640, 480};

    public int[] horizontalPreviewSize = {1280, 720};

    public Bitmap getBestFrame() {
        return null;
    }

    public void resetState() {
    }

    public int getMode() {
        return 0;
    }

    public boolean isFinished() {
        return false;
    }

    public boolean isCardMode() {
        return false;
    }

    public boolean needPreview() {
        return true;
    }

    public void setSession(com.didi.safety.onesdk.business.DetectSession session) {
        this.session = session;
    }

    public void onFrame(@NonNull DetectResultBean result, byte[] data, int width, int height) {
    }

    public boolean needFlash() {
        return false;
    }

    public float getProgress() {
        return 0.0f;
    }

    public DetectModel[] getDetectModels() {
        return null;
    }

    /**
     * Returns the shared array itself, so a caller that writes to it changes this detector's size.
     */
    public int[] getPreviewSize() {
        if (this.session.getConfig().isVertical()) {
            return this.verticalPreviewSize;
        }
        return this.horizontalPreviewSize;
    }

    public boolean needUpload() {
        return false;
    }

    public Bitmap getFaceBitmap() {
        return null;
    }

    public void releaseResources() {
    }

    /**
     * Hands the result to the session; throws NullPointerException if no session was set.
     */
    public void finish(ye.ResultCode resultCode, JSONObject data) {
        this.session.onDetectResult(resultCode, data);
    }

    public boolean needCrop() {
        return false;
    }

    public void onCaptured(Bitmap bitmap) {
    }

    public int getFrameRotation() {
        return 0;
    }

    /**
     * -1 means this detector has no index for the card.
     */
    public int getCardIndex(GuideResponseResult.Card card) {
        return -1;
    }

    public com.didi.safety.onesdk.business.DetectSession getSession() {
        return this.session;
    }

    public abstract void startDetect();

    public abstract void stopDetect();
}
