// Stand-in for the sign-in SDK's answer to the actions request: the filler pages the account still has to pass.
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActionResponse {
    public int errno;
    @SerializedName("errmsg")
    public String error;
    public List<String> actions;
}
