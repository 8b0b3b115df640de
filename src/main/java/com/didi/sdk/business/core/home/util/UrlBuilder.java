package com.didi.sdk.business.core.home.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlBuilder {
    public String url;

    public UrlBuilder(String originUrl) {
        this.url = originUrl;
    }

    public UrlBuilder addParam(String paramName, String paramValue) {
        return this.addParam(paramName, paramValue, false);
    }

    /**
     * Skips the parameter entirely when either name or value is null or empty, so the URL never
     * gets a "name=" with no value.
     */
    public UrlBuilder addParam(String paramName, String paramValue, boolean doEncode) {
        if (TextUtils.isEmpty(paramName) || TextUtils.isEmpty(paramValue)) {
            return this;
        }
        this.ensureQuerySeparator();
        this.appendParam(paramName, paramValue, doEncode);
        return this;
    }

    /**
     * Appends "?" when the URL has no query yet and "&" otherwise, unless it already ends with
     * one; a null or empty URL is left as it is.
     */
    public final void ensureQuerySeparator() {
        if (TextUtils.isEmpty(this.url)) {
            return;
        }
        if (!this.url.endsWith("?") && !this.url.endsWith("&")) {
            if (!this.url.contains("?")) {
                this.url += "?";
            } else {
                this.url = this.url + "&";
            }
        }
    }

    /**
     * Precondition: url is non-null, because concat on a null url throws; addParam only guarantees
     * this when the starting URL was non-empty.
     */
    public final void appendParam(String name, String value, boolean doEncode) {
        this.url = this.url.concat(name).concat("=");
        if (doEncode) {
            String encodedValue;
            try {
                encodedValue = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException unsupportedEncodingException) {
                encodedValue = URLEncoder.encode(value);
            }
            if (!TextUtils.isEmpty(encodedValue)) {
                // URLEncoder writes spaces as "+", which is form encoding; replacing them gives
                // "%20", so "a b" becomes "a%20b".
                encodedValue = encodedValue.replaceAll("\\+", "%20");
            }
            this.url += encodedValue;
        } else {
            this.url = this.url.concat(value);
        }
    }

    public String build() {
        return this.url;
    }
}
