package yd;

/** How a sign flow ended: a failure, with its code and message (nothing here reports a signed channel). */
public interface SignListener {
    void onSignFail(int code, String message);
}
