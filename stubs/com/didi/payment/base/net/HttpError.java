// Stand-in for the payment SDK's HTTP error: the error code and message of a failed request.
package com.didi.payment.base.net;

public class HttpError {
    public final int code;
    public final String message;

    public HttpError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
