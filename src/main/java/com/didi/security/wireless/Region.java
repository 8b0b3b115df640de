package com.didi.security.wireless;

import android.content.Context;

import securitytoken.TokenManager;

public class Region {
    public static volatile boolean initialized = false;

    public static void prepare(Context context){
    }

    public static void init(Context context){
        if(!initialized){
            // The flag is set before TokenManager init, so if that init throws, later calls do not
            // retry.
            initialized = true;
            TokenManager.getInstance().init(context);
        }
    }

    public static void reportUserInfo(){
        String uid = "";
        String phone = "";
        String ticket = "";
        // If a lookup throws, the values fetched before it are kept and the rest stay empty
        // strings. The fetch order is phone, uid, ticket.
        try {
            phone = DAQUtils.getUserPhone();
            uid = DAQUtils.getUserId();
            ticket = DAQUtils.getTicket();
        }catch (Exception ignored){}
        try{
            // Failures of the native call are swallowed, so callers never see them.
            SecurityLib.nativeUpdate(uid,phone,ticket,null);
        }catch (Throwable ignored){
        }
    }

    public static void reportUserInfoWithToken(){
        String uid = "";
        String ticket = "";
        String token = "";
        String phone = "";
        try {
            phone = DAQUtils.getUserPhone();
            uid = DAQUtils.getUserId();
            ticket = DAQUtils.getTicket();
            token = TokenManager.getInstance().getToken();
        }catch (Throwable ignored){}
        try {
            SecurityLib.nativeUpdate2(uid,phone,ticket,token);
        }catch (Throwable ignored){
        }
    }
}
