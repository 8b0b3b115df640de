// Stand-in for the audio-recording SDK's upload hook, which the business side implements.
package audioupload;

import com.didi.sdk.audiorecorder.model.UploadResponse;

import java.util.Map;

public interface Uploader {
    void upload(String url, Map<String, Object> params, Callback callback);

    interface Callback {
        void onFailed();

        void onSuccess(UploadResponse response);
    }
}
