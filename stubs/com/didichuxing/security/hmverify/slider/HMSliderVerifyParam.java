// Stand-in for the slider-captcha SDK's verify request: session id, business app id and scene id.
package com.didichuxing.security.hmverify.slider;

public class HMSliderVerifyParam {
    public String sid;
    public String bizAppId;
    public String sceneId;
}
