package p5;

public interface TaskListener {

    /**
     * Delivers a result string together with an id.
     */
    void onResult(String result, String id);


    /**
     * 下载进度
     *
     * @param totalCount 文件大小
     */
    void onProgress(long downCount, long totalCount);


    /**
     * Reports a failure along with a numeric code.
     */
    void onError(Exception e, int code);
}
