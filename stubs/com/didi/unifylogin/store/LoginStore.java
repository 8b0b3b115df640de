// Stand-in for the sign-in SDK's account store: what the last sign-in gave (ticket, phone, uid, role...), kept in the "login_store" preferences.
package com.didi.unifylogin.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.business.api.ApiContext;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.pojo.response.AllBizStatusData;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;

public final class LoginStore {
    public static final String PREFS = "login_store";

    private static final LoginStore INSTANCE = new LoginStore();

    private LoginStore() {
    }

    public static LoginStore getInstance() {
        return INSTANCE;
    }

    /** Keeps a sign-in's answer with the phone the driver typed; the sign-in time is now. */
    public void saveLoginInfo(BaseLoginSuccessResponse response, FragmentMessenger messenger) {
        saveLoginInfo(response.ticket, messenger == null ? null : messenger.getPhone(), response.uid, response.role);
        edit().putInt("biz_id", response.bizId).putBoolean("new_user", response.newUser)
                .putInt("country_id", response.countryId).apply();
    }

    public void saveLoginInfo(String token, String phone, long uid, int role) {
        edit().putString("token", token).putString("phone", phone).putLong("uid", uid).putInt("role", role)
                .putLong("login_time", System.currentTimeMillis()).apply();
    }

    /** Forgets the account (sign-out). */
    public void clear() {
        edit().clear().apply();
    }

    public String getToken() {
        return prefs().getString("token", null);
    }

    public String getRefreshToken() {
        return prefs().getString("refresh_token", null);
    }

    public String getPhone() {
        return prefs().getString("phone", null);
    }

    public void setPhone(String phone) {
        edit().putString("phone", phone).apply();
    }

    public long getUid() {
        return prefs().getLong("uid", 0);
    }

    public int getRole() {
        return prefs().getInt("role", 0);
    }

    /** The role the account has in the named business; 0 when none was given. */
    public int getRoleOf(String key) {
        return prefs().getInt("role_" + key, 0);
    }

    public long getLoginTime() {
        return prefs().getLong("login_time", 0);
    }

    public boolean isNewUser() {
        return prefs().getBoolean("new_user", false);
    }

    public String getName() {
        return prefs().getString("name", null);
    }

    public void setName(String name) {
        edit().putString("name", name).apply();
    }

    public String getEmail() {
        return prefs().getString("email", null);
    }

    public String getAvatar() {
        return prefs().getString("avatar", null);
    }

    /** 1 is a normal account. */
    public int getStatus() {
        return prefs().getInt("status", 1);
    }

    public boolean isVerified() {
        return prefs().getBoolean("verified", false);
    }

    public int getBizId() {
        return prefs().getInt("biz_id", 0);
    }

    public void setBizId(int bizId) {
        edit().putInt("biz_id", bizId).apply();
    }

    /** The account's status in a business; the sign-in server here sends none, so there is none. */
    public AllBizStatusData.BizInfo getBizInfo(int bizId) {
        return null;
    }

    public void setAutoLogin(boolean autoLogin) {
        edit().putBoolean("auto_login", autoLogin).apply();
    }

    private SharedPreferences.Editor edit() {
        return prefs().edit();
    }

    private static SharedPreferences prefs() {
        return ApiContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
