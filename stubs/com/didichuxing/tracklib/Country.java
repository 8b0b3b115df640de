// Stand-in for the safety tracker SDK's country value: its code.
package com.didichuxing.tracklib;

public class Country {
    private final String code;

    public Country(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
