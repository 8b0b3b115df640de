// Stand-in for the sign-in SDK's answer to a sign-in: errno 0 carries the ticket, the account and its country.
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

public class BaseLoginSuccessResponse {
    public int errno;
    @SerializedName("errmsg")
    public String error;
    public String ticket;
    public long uid;
    public int role;
    @SerializedName("country_id")
    public int countryId;
    @SerializedName("biz_id")
    public int bizId;
    @SerializedName("new_user")
    public boolean newUser;
}
