// Stand-in for the payment page SDK's server answer: error_code 0 is success.
package com.fin.pay.pay.net.response;

import java.io.Serializable;

public class FinPayBaseResponse implements Serializable {
    public int error_code;
    public String error_msg;

    public boolean isSuccess() {
        return error_code == 0;
    }
}
