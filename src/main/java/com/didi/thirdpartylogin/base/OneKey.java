package com.didi.thirdpartylogin.base;

/** The one-key (carrier number) login channels. */
public enum OneKey {
    CHANNEL_ONE_KEY_ALI
}
