package f70;

/** The registered callback of a card read: the error code of a read that failed. */
public interface ReadCallback {
    void onFailed(int code);
}
