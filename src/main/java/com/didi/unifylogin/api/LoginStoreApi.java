/*
 * Serves the login store service by reading and writing session fields on the LoginStore
 * singleton, with country data taken from CountryManager. hasLogin is the shared gate: phone,
 * country id, country code and full phone return null unless a session exists. Token, uid, role,
 * name and the other getters read the store with no such check. Several methods are aliases of
 * another method here, so changing the target changes both.
 */
package com.didi.unifylogin.api;

import android.text.TextUtils;

import com.didi.unifylogin.base.net.pojo.response.AllBizStatusData;
import com.didi.unifylogin.country.CountryManager;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginLog;

import spi.ServiceImpl;

@ServiceImpl(ILoginStoreApi.class)
public class LoginStoreApi implements ILoginStoreApi {

    @Override
    public String getPhone() {
        // Null when hasLogin is false, even if the store still holds a phone.
        return hasLogin() ? LoginStore.getInstance().getPhone() : null;
    }

    @Override
    public int getRole() {
        return LoginStore.getInstance().getRole();
    }

    @Override
    public String getToken() {
        return LoginStore.getInstance().getToken();
    }

    @Override
    public String getUid() {
        // Converts the long uid to text with no login check, so a logged-out store still yields
        // its stored uid, such as "0" for a zero uid.
        return String.valueOf(LoginStore.getInstance().getUid());
    }

    @Override
    public String getName() {
        return LoginStore.getInstance().getName();
    }

    @Override
    public void setName(String name) {
        LoginStore.getInstance().setName(name);
    }

    @Override
    public boolean hasLogin() {
        // Both a non-empty token and a positive uid are needed, so a token with uid 0 still counts
        // as logged out.
        return !TextUtils.isEmpty(LoginStore.getInstance().getToken()) && LoginStore.getInstance().getUid() > 0;
    }

    @Override
    public String getAvatar() {
        return LoginStore.getInstance().getAvatar();
    }

    @Override
    public boolean isStatusNormal() {
        // Only a status of exactly 1 counts as normal; every other value returns false.
        return LoginStore.getInstance().getStatus() == 1;
    }

    @Override
    public String getCountryId() {
        return hasLogin() ? CountryManager.getInstance().getCountryId() : null;
    }

    @Override
    public String getFullPhone() {
        // Joins the two parts with no separator: country id "1" and phone "5550100" give
        // "15550100".
        return hasLogin() ? getCountryId() + getPhone() : null;
    }

    @Override
    public int getRoleOf(String key) {
        return LoginStore.getInstance().getRoleOf(key);
    }

    @Override
    public void saveLoginInfo(String token, String phone, long uid, int role) {
        LoginStore.getInstance().saveLoginInfo(token, phone, uid, role);
    }

    @Override
    public boolean isVerified() {
        return LoginStore.getInstance().isVerified();
    }

    @Override
    public String getCountryCode() {
        return hasLogin() ? CountryManager.getInstance().getCountryCode() : null;
    }

    @Override
    public long getUidLong() {
        return LoginStore.getInstance().getUid();
    }

    @Override
    public boolean hasRole(int bizId) {
        // The first two branches repeat the hasLogin test so that each failure is logged with the
        // biz id.
        if (TextUtils.isEmpty(LoginStore.getInstance().getToken())) {
            LoginLog.log("isBizLogin:" + bizId + ",no login");
            return false;
        } else if (LoginStore.getInstance().getUid() <= 0) {
            LoginLog.log("isBizLogin:" + bizId + ",no login");
            return false;
        } else if (bizId == -1) {
            LoginLog.log("isBizLogin:" + bizId + "login");
            return true;
        } else {
            AllBizStatusData.BizInfo bizInfo = LoginStore.getInstance().getBizInfo(bizId);
            if (bizInfo != null) {
                LoginLog.log("isBizLogin bizId:" + bizInfo.getBizId() + ",bizInfo:" + bizInfo.getInfo());
            } else {
                LoginLog.log("isBizLogin bizId:" + bizId + ",bizInfo is null");
            }
            // A missing biz entry counts as logged in
            if (bizInfo == null || bizInfo.isAllowed()) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean isLoggedIn() {
        // isLoggedIn, getTicket, isSecure, getRoleByName and getNickName are aliases of hasLogin,
        // getToken, isVerified, getRoleOf and getName.
        return hasLogin();
    }

    @Override
    public String getTicket() {
        return getToken();
    }

    @Override
    public String getRefreshToken() {
        return LoginStore.getInstance().getRefreshToken();
    }

    @Override
    public void setPhone(String phone) {
        LoginStore.getInstance().setPhone(phone);
    }

    @Override
    public long getLoginTime() {
        return LoginStore.getInstance().getLoginTime();
    }

    @Override
    public boolean isSecure() {
        return isVerified();
    }

    @Override
    public int getRoleByName(String name) {
        return getRoleOf(name);
    }

    @Override
    public boolean isNewUser() {
        return LoginStore.getInstance().isNewUser();
    }

    @Override
    public String getEmail() {
        return LoginStore.getInstance().getEmail();
    }

    @Override
    public String getNickName() {
        return getName();
    }
}
