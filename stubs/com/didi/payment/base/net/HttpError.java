// Stand-in for the payment SDK's HTTP failure: status or error code and its message.
package com.didi.payment.base.net;

public class HttpError {
    public final int code;
    public final String message;

    public HttpError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
