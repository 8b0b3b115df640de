package wakeup;

/** Told of a wake-up resource download started through WakeupResDownloadProvider.downloadRes. */
public interface WakeupResDownloadListener {
    void onSuccess(String filePath, String message);

    void onProgress(long downloaded, long total);

    void onFailure(Exception e, int reason);
}
