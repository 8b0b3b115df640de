// Stand-in for the sign-in SDK's page states: the phone-and-code page and the filler pages that may follow it.
package com.didi.unifylogin.utils;

public enum LoginState {
    STATE_CODE,
    STATE_SET_PWD,
    STATE_PRE_SET_PWD;

    /** Intent extra of the login screen: the ordinal of the state it opens with. */
    public static final String LOGIN_PAGE_STATE = "login_page_state";
}
