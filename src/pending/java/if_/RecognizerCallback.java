package if_;

import android.hardware.Camera;

import tf.RecognitionResult;

import ye.RecognitionExtra;

/**
 * Callback set for one recognition session, covering raw audio, PCM slices, camera frames, results
 * and errors.
 */
public interface RecognizerCallback {
    void onAudio(byte[] data);

    /**
     * Only data[offset, offset+length) is valid; the array may be larger than the slice.
     */
    void onPcmData(byte[] data, int offset, int length);

    void onError(Exception exception);

    void onBegin();

    void onEnd();

    void onFailure(Throwable throwable);

    void onWarning(Exception exception);

    void onResult(RecognitionResult result, RecognitionExtra extra);

    void onText(String text);

    void onPreviewFrame(byte[] data, Camera camera);
}
