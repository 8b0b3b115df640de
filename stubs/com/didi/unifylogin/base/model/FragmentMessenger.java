// Stand-in for the sign-in SDK's page messenger: what the pages of one sign-in share (phone, scene).
package com.didi.unifylogin.base.model;

import com.didi.unifylogin.base.net.LoginScene;

public class FragmentMessenger {
    private String phone;
    private LoginScene scene = LoginScene.SCENE_LOGIN;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public LoginScene getScene() {
        return scene;
    }

    public void setScene(LoginScene scene) {
        this.scene = scene;
    }
}
