// Stand-in for the security token SDK's provider: no token server here, so no token is ever issued ("").
package com.didi.security.uuid.newtoken;

import tokenlistener.TokenStateListener;

public class NewTokenProvider {

    private static final NewTokenProvider INSTANCE = new NewTokenProvider();

    private volatile TokenStateListener listener;

    public static NewTokenProvider getInstance() {
        return INSTANCE;
    }

    public void setListener(TokenStateListener listener) {
        this.listener = listener;
    }

    /** The issued token; none is without the token server. */
    public String getToken() {
        return "";
    }
}
