// Stand-in for the RPC framework's form body serializer (application/x-www-form-urlencoded).
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.io.Serializer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class FormSerializer implements Serializer<Map<String, Object>> {
    @Override
    public InputStream serialize(Map<String, Object> value) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        if (value != null) {
            for (Map.Entry<String, Object> e : value.entrySet()) {
                if (e.getKey() == null || e.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        }
        return new ByteArrayInputStream(sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getContentType() {
        return "application/x-www-form-urlencoded";
    }
}
