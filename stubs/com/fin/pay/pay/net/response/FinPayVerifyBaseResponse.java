// Stand-in for the payment page SDK's password API answer: errno 0 is success, data the answer's fields.
package com.fin.pay.pay.net.response;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class FinPayVerifyBaseResponse implements Serializable {
    public int errno;
    public String errmsg;
    public JsonObject data;

    public boolean isSuccess() {
        return errno == 0;
    }
}
