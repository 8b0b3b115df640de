// Stand-in for the carrier one-key login SDK's result JSON: a code, a message and, on success, the login token.
package com.mobile.auth.gatewayauth.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class TokenRet {
    private static final Gson GSON = new Gson();

    private String code;
    private String msg;
    private String token;

    public static TokenRet fromJson(String json) {
        try {
            return GSON.fromJson(json, TokenRet.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static String toJson(String code, String msg, String token) {
        TokenRet ret = new TokenRet();
        ret.code = code;
        ret.msg = msg;
        ret.token = token;
        return GSON.toJson(ret);
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
