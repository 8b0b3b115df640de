package hd;

/**
 * 下载进度接口
 */
public interface ProgressCallback {
    /**
     * Reports download progress as an int value.
     */
    void onProgress(int progress);

    void onSuccess();

    void onFinish();
}
