package com.didi.unifylogin.api;

/**
 * Read and write access to the stored login state of the current user.
 */
public interface ILoginStoreApi {

    /**
     * Stores the login result in one call so that phone, token, time and role are saved together.
     */
    void saveLoginInfo(String phone, String token, long loginTime, int role);

    /**
     * get user role security<br/>
     */
    boolean isSecure();

    /**
     * get role by name<br/>
     */
    int getRoleByName(String name);

    /**
     * 新用户标记
     */
    boolean isNewUser();

    /**
     * get token
     */
    String getToken();

    /**
     * get refresh token
     */
    String getRefreshToken();

    /**
     * get country code
     */
    String getCountryCode();

    /**
     * get phone
     */
    String getPhone();

    void setPhone(String phone);

    /**
     * get login time
     */
    long getLoginTime();

    int getRole();

    /**
     * Checks one role code, as opposed to getRole which returns a single value.
     */
    boolean hasRole(int roleCode);

    String getEmail();

    String getNickName();

    String getTicket();

    String getUid();

    boolean isLoggedIn();


    String getName();

    void setName(String name);

    boolean hasLogin();

    String getAvatar();

    boolean isStatusNormal();

    String getCountryId();

    String getFullPhone();

    int getRoleOf(String key);

    boolean isVerified();

    long getUidLong();
}
