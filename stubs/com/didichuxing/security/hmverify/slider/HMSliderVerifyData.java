// Stand-in for the slider-captcha SDK's verify outcome: result code, message and the token a passed check yields.
package com.didichuxing.security.hmverify.slider;

public class HMSliderVerifyData {
    public int code;
    public String message;
    public String token;

    public HMSliderVerifyData() {
    }

    public HMSliderVerifyData(int code, String message, String token) {
        this.code = code;
        this.message = message;
        this.token = token;
    }
}
