// Stand-in for the on-device AI engine's image recognizer over named models: the engine's runtime is not here, so its models never load, it is never ready and it recognises nothing.
package recognition;

import android.content.Context;

import com.didi.aoe.model.RecognitionResult;

public class ImageRecognizer<I, O> {

    /** Told of the recognizer's state changes. */
    public interface Callback {
        void onReady(boolean ready);
    }

    public final String[] modelDirs;
    private Callback callback;

    public ImageRecognizer(Context context, String... modelDirs) {
        this.modelDirs = modelDirs;
    }

    /** The models are loaded: never here. */
    public boolean isReady() {
        return false;
    }

    public boolean isBusy() {
        return false;
    }

    public void start() {
    }

    public void stop() {
    }

    public void release() {
        callback = null;
    }

    /** The models' result for the image: none, no model is loaded. */
    public RecognitionResult recognize(I image) {
        return null;
    }

    /** A callback that is told at once that the models are not ready. */
    public void setCallback(boolean hasCallback, Callback cb) {
        this.callback = hasCallback ? cb : null;
        if (callback != null) {
            callback.onReady(false);
        }
    }
}
