package ff;

public interface StatusCallback {
    /**
     * Carries a numeric code together with a string result.
     */
    void onCode(int code, String ret);
    void onMessage(String message);
    void onDetail(int detailCode, String msg, String detailMsg);
}
