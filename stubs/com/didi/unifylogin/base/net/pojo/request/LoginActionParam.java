// Stand-in for the sign-in SDK's actions request: scene, ticket and uid of the account that just signed in.
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class LoginActionParam {
    public final int scene;
    public String token;
    public long uid;

    public LoginActionParam(Context context, int scene) {
        this.scene = scene;
    }

    public LoginActionParam setToken(String token) {
        this.token = token;
        return this;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
