package renrinia;

import com.didi.sdk.audiorecorder.model.UploadResponse;

import java.util.Map;

public interface VoiceUploader {

    /**
     * Callers see exactly one of onSuccess or onFailed per upload; the failure path carries no
     * reason.
     */
    void upload(String tokenStr, Map<String, Object> params, UploadCallback callback);

    interface UploadCallback {

        void onSuccess(UploadResponse response);

        void onFailed();
    }
}
