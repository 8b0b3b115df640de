package f70;

/** The reader's init result: ready, or the error code. */
public interface InitCallback {
    void onSuccess();

    void onFailed(int code);
}
