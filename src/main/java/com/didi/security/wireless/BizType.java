package com.didi.security.wireless;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务线
 */
public enum BizType {

    DEFAULT(0),
    SOFI(1),
    MX_FINTECH(2);



    private final int value;

    BizType(int value) {
        this.value = value;
    }

    /**
     * Keys come from getKey(), so MX_FINTECH is stored as "mx-fintech".
     */
    public static final Map<String, BizType> BY_KEY = new HashMap<String, BizType>();
    static {
        for( BizType bizType : BizType.values()) {
            BY_KEY.put(bizType.getKey(), bizType);
        }
    }

    /**
     * Null, empty or unknown keys all map to DEFAULT; input is trimmed and lowercased first, so "
     * SOFI " gives SOFI.
     */
    public static BizType fromKey(String key) {
        if(TextUtils.isEmpty(key)){
            return DEFAULT;
        }

        BizType result = BY_KEY.get(key.trim().toLowerCase());
        return result == null ? DEFAULT : result;
    }

    public String getKey() {
        // Lowercase with underscores turned into hyphens; fromKey expects this form.
        return this.name().toLowerCase().replaceAll("_", "-");
    }


    public int getValue() {
        return value;
    }
}
