// Stand-in for the sign-in SDK's login scenes and their server codes.
package com.didi.unifylogin.base.net;

public enum LoginScene {
    SCENE_LOGIN(1),
    SCENE_PWD_LOGIN(2),
    SCENE_FORGETPWD(3);

    private final int code;

    LoginScene(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
