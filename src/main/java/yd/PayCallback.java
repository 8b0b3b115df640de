package yd;

/** How a sign channel's flow ended: a failure, with its code and message (nothing here reports a signed channel). */
public interface PayCallback {
    void onFail(int code, String message);
}
