package ff;

import java.util.Map;

public interface UploadListener {
    void onStart(String terminalId, String requestId);

    void onSuccess(String terminalId, String requestId);

    void onFailure(String terminalId, String requestId);

    void onCancel(String terminalId, String requestId);

    void onProgress(String terminalId, String requestId);

    /**
     * Parameter order here is requestId then terminalId, the reverse of every other method in this
     * interface.
     */
    default void onDuration(String requestId, String terminalId, long duration) {}

    /**
     * Default no-op, so implementers only override it when they want the result map.
     */
    default void onResult(Map<String, Object> result) {}
    void onUpload(String terminalId, String requestId);

    void onComplete(Map<String, Object> result);

    void onError(String terminalId, String requestId, String errNo);

    void onRetry(String terminalId, String requestId);
}
