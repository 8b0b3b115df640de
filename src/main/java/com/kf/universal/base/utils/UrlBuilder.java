package com.kf.universal.base.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UrlBuilder {
    public String url;

    public UrlBuilder(String url) {
        this.url = url;
    }

    public UrlBuilder addParam(String name, String value) {
        return addParam(name, value, false);
    }

    public UrlBuilder addParam(String name, String value, boolean needEncode) {
        // Pairs with a null or empty name or value are skipped without adding any separator.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
            appendSeparator();
            appendParam(name, value, needEncode);
        }
        return this;
    }

    /**
     * 在url后面添加? 或者 &
     */
    public final void appendSeparator() {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Adds nothing if the url already ends with ? or &; otherwise "?" for the first parameter,
        // "&" after that.
        if (!url.endsWith("?") && !url.endsWith("&")) {
            if (!url.contains("?")) {
                url += "?";
            } else {
                url += "&";
            }
        }
    }

    public final void appendParam(String name, String value, boolean needEncode) {
        // Called without a separator if used directly, and fails on a null url.
        url = url.concat(name).concat("=");
        if (needEncode) {
            String tmp;
            try {
                tmp = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                tmp = URLEncoder.encode(value);
            }

            if (!TextUtils.isEmpty(tmp)) {
                // URLEncoder turns spaces into "+"; replacing with "%20" gives path-safe encoding,
                // e.g. "a b" becomes "a%20b".
                tmp = tmp.replaceAll("\\+", "%20");
            }
            url = url.concat(tmp);
        } else {
            url = url.concat(value);
        }
    }

    public String build() {
        return url;
    }

    /**
     * 将url中的各个参数解析、转换成Map，key为参数名，value为参数值
     */
    public static Map<String, String> parseParams(String url) {
        Map<String, String> params = new HashMap<>();

        String query = getQuery(url);
        if (TextUtils.isEmpty(query)) {
            return params;
        }

        String[] queryArray;
        queryArray = query.split("[&]");
        for (String queryParam : queryArray) {
            // Splits on every "=", so "k=a=b" stores "a" and drops the rest; a bare "k" maps to
            // "".
            String[] param = queryParam.split("[=]");
            if (param.length > 1) params.put(param[0], param[1]);
            else if (!TextUtils.isEmpty(param[0])) params.put(param[0], "");
        }
        return params;
    }

    /**
     * 得到URL中的查询参数
     */
    public static String getQuery(String url) {
        // Throws on a null url.
        String u = url.trim();

        String[] segments = u.split("[?]");

        String search = null;

        //如果长度大于1,说明有参数
        if (u.length() > 1 && segments.length > 1) {
            // With several "?" only the text after the last one is kept, e.g. "a?x=1?y=2" yields
            // "y=2"; no "?" returns null.
            for (int i = 1, segmentLen = segments.length; i < segmentLen; i++) {
                search = segments[i];
            }
        }
        return search;
    }
}
