package com.didi.thirdpartylogin.base;

import android.text.TextUtils;

import com.didi.thirdpartylogin.base.onekey.AbsOneKeyLogin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Static registry of login implementations. The list is created on first add and stays null until
 * then.
 */
public class ThirdPartyLoginManager {
    public static List<AbsThirdPartyLoginBase> loginList;
    public static ThirdPartyLoginLogListener logListener;
    public static AbsOneKeyLogin oneKeyLogin;
    public static ThirdPartyLoginTrackListener trackListener;

    public static void setOneKeyLogin(AbsOneKeyLogin oneKeyLogin) {
        ThirdPartyLoginManager.oneKeyLogin = oneKeyLogin;
    }

    /*
     * 添加第三方登录的实现
     */
    public static void addThirdPartyLogin(AbsThirdPartyLoginBase login) {
        if (login == null) {
            log("addThirdPartyLogin is null ");
            return;
        }
        if (loginList == null) {
            loginList = new ArrayList<>();
        }
        log("addThirdPartyLogin :" + login.getLoginType());
        loginList.add(login);
    }

    /**
     * 是否有登录方式开启
     */
    public static boolean isAnyLoginEnabled() {
        if (loginList == null) {
            return false;
        }

        for (AbsThirdPartyLoginBase login : loginList) {
            if (login.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 移除第三方登录的实现
     */
    public static void removeThirdPartyLogin(AbsThirdPartyLoginBase login) {
        if (loginList == null) {
            return;
        }
        loginList.remove(login);
    }

    //设置日志回调
    public static void setLogListener(ThirdPartyLoginLogListener listener) {
        // A null listener is ignored, so once a log listener is set it cannot be cleared here.
        if (listener != null) {
            logListener = listener;
        }
    }

    public static void log(String msg) {
        if (logListener != null && !TextUtils.isEmpty(msg)) {
            logListener.onLog(msg);
        }
    }

    // 返回已添加的第三方登录列表
    public static List<AbsThirdPartyLoginBase> getLoginList() {
        // Returns the live list, or null when nothing has been added; callers that change it
        // change the registry.
        return loginList;
    }

    public static AbsOneKeyLogin getOneKeyLogin() {
        return oneKeyLogin;
    }

    /**
     * 通过事件监听上报带登录方式的事件
     *
     * @deprecated
     */
    @Deprecated
    public static void reportLegacyTrack(String name, AbsThirdPartyLoginBase base) {
        if (trackListener != null && base != null && !TextUtils.isEmpty(name)) {
            trackListener.onEventWithBase(name, base);
        }
    }

    /**
     * @deprecated
     */
    @Deprecated
    public static void deprecatedLogEvent(AbsThirdPartyLoginBase login, String name) {
    }

    /**
     * 第三方登录事件监听
     */
    public static void setTrackListener(ThirdPartyLoginTrackListener listener) {
        // Unlike setLogListener, this accepts null and clears the listener.
        trackListener = listener;
    }

    public static void dispatchTrack(final AbsThirdPartyLoginBase base, final String name, final String detail, final Map<String, Object> params) {
        final ThirdPartyLoginTrackListener listener = trackListener;
        if (listener == null || base == null || TextUtils.isEmpty(name)) {
            return;
        }
        // A new single-thread executor is made for every event and shut down once its task ends.
        // The listener read here is the one used on that thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The detail event is always reported before the parameter event.
                listener.onEventDetail(base, name, detail, params);
                listener.onEvent(base, name, params);
            }
        });
        executor.shutdown();
    }

    public static ThirdPartyLoginTrackListener getTrackListener() {
        return trackListener;
    }

    public static AbsThirdPartyLoginBase getEnabledLogin(String loginType) {
        if (!TextUtils.isEmpty(loginType) && loginList != null) {
            for(AbsThirdPartyLoginBase login : loginList) {
                if(loginType.equals(login.getLoginType()) && login.isEnabled()){
                    return login;
                }
            }
        }
        return null;
    }

    /**
     * Replaces the list with a new one that holds only enabled logins, so anyone holding the old
     * list from getLoginList no longer sees changes.
     */
    public static void filterEnabledLogins() {
        if (loginList != null && loginList.size() > 0) {
            List<AbsThirdPartyLoginBase> thirdPartyLoginBases = new ArrayList<>();
            for (AbsThirdPartyLoginBase login : getLoginList()) {
                if (login.isEnabled()) {
                    thirdPartyLoginBases.add(login);
                }
            }
            loginList = thirdPartyLoginBases;
        }
    }
}
