package z0;

import android.text.TextUtils;

import com.didi.drivingrecorder.net.http.SignCreator;
import com.didichuxing.foundation.net.http.HttpMethod;

import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import util.SignKeyManager;

public class RequestSigner {
    public RequestSigner() {
    }

    public static String signRequest(String url, String jsonBodyString, HttpMethod httpMethod, boolean env, String ext) {
        String sign = "";
        Map<String, Object> params = new HashMap();
        if (!TextUtils.isEmpty(jsonBodyString)) {
            jsonBodyString = jsonBodyString.trim();
            String formatJsonBodyString = "";
            if (httpMethod == HttpMethod.GET) {
                try {
                    JSONObject e = new JSONObject(jsonBodyString);
                    Iterator keyIterator = e.keys();

                    while (keyIterator.hasNext()) {
                        String key = (String) keyIterator.next();
                        if (e.get(key) != null && e.get(key) instanceof JSONObject) {
                            params.put(key, e.get(key).toString());
                        } else {
                            params.put(key, e.get(key));
                        }
                    }
                } catch (JSONException ex) {
                    ;
                }
            } else {
                formatJsonBodyString = normalizeBody(jsonBodyString);
                params.put("body", formatJsonBodyString);
            }
        }

        params.putAll(parseQuery(URLDecoder.decode(url)));
        String[][] paramsArray = toSignArray(params);
        if (TextUtils.isEmpty(SignKeyManager.getSignKey())) {
            sign = "empty";
        } else {
            sign = SignCreator.createSign(paramsArray, !env, ext);
        }

        return sign;
    }

    public static String sign(String url, String jsonBodyString, boolean env, String ext) {
        String sign = "";
        Map<String, Object> params = new HashMap();
        JSONObject e;
        try {
            e = new JSONObject(jsonBodyString);
            Iterator keyIterator = e.keys();

            while (keyIterator.hasNext()) {
                String key = (String) keyIterator.next();
                if (e.get(key) != null && e.get(key) instanceof JSONObject) {
                    params.put(key, e.get(key).toString());
                } else {
                    params.put(key, e.get(key));
                }
            }
        } catch (JSONException ex) {
            ;
        }

        params.putAll(parseQuery(URLDecoder.decode(url)));
        String[][] paramsArray = toSignArray(params);
        if (TextUtils.isEmpty(SignKeyManager.getSignKey())) {
            sign = "empty";
        } else {
            sign = SignCreator.createSign(paramsArray, !env, ext);
        }

        return sign;
    }

    public static Map<String, Object> parseQuery(String query) {
        Map<String, Object> queryMap = new HashMap<>();
        if (query == null) {
            return queryMap;
        }
        String[] params = query.split("[&]");
        String[] paramArray = params;
        int paramCount = params.length;

        for (int index = 0; index < paramCount; ++index) {
            String param = paramArray[index];
            String[] keyValue = param.split("[=]");
            if (keyValue.length > 1) {
                queryMap.put(keyValue[0], keyValue[1]);
            } else if (!keyValue[0].isEmpty()) {
                queryMap.put(keyValue[0], "");
            }
        }

        return queryMap;
    }

    public static String normalizeBody(String jsonBody) {
        return normalizeJson(jsonBody);
    }

    public static String normalizeJson(final String jsonBody) {
        String normalizedBody = jsonBody;

        if (TextUtils.isEmpty(jsonBody)) {
            return normalizedBody;
        }

        try {
            JSONObject json = sortJSONObject(new JSONObject(jsonBody));

            normalizedBody = json.toString();
        } catch (Exception e) {
            return jsonBody;
        }

        return normalizedBody;
    }

    public static JSONObject sortJSONObject(final JSONObject json) {
        final List<SortEntry> list = new ArrayList<SortEntry>();
        JSONObject retJson = new JSONObject();

        try {
            Iterator keyIterator = json.keys();
            while (keyIterator.hasNext()) {
                String key = (String) keyIterator.next();
                SortEntry entry = new SortEntry();
                entry.key = key;
                entry.value = json.get(key) != null && json.get(key) instanceof JSONObject ? sortJSONObject((JSONObject) json.get(key)) : json.get(key);
                list.add(entry);
            }

            Collections.sort(list, new Comparator<SortEntry>() {
                @Override
                public int compare(SortEntry e1, SortEntry e2) {
                    return e1.key.compareTo(e2.key);
                }
            });
        } catch (Exception e) {
            return json;
        }

        for (SortEntry entry : list) {
            try {
                retJson.put(entry.key, entry.value);
            } catch (JSONException e) {

            }
        }

        return retJson;
    }

    public static class SortEntry {
        public String key;
        public Object value;
    }

    // Converts the parameter map into key/value pairs for SignCreator
    public static String[][] toSignArray(Map<String, Object> map) {
        if (map != null && !map.isEmpty()) {
            String[][] paramArray = new String[map.size()][2];
            int i = 0;
            Iterator keyIterator = map.keySet().iterator();

            while (keyIterator.hasNext()) {
                String key = (String) keyIterator.next();
                String value = String.valueOf(map.get(key));
                paramArray[i][0] = key;
                paramArray[i][1] = value;
                ++i;
            }

            return paramArray;
        } else {
            return null;
        }
    }

    public static final String digestHex(String text) {
        char hexdigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F' };
        try {
            byte[] strTemp = text.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int digestLength = md.length;
            char buf[] = new char[digestLength * 2];
            int k = 0;
            for (int i = 0; i < digestLength; i++) {
                byte byte0 = md[i];
                buf[k++] = hexdigits[byte0 >>> 4 & 0xf];
                buf[k++] = hexdigits[byte0 & 0xf];
            }
            return new String(buf);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String extractSignParam(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String[] segment = url.split("/");
        if (segment.length > 0) {
            String[] segmentList = segment;
            int segmentCount = segment.length;

            for (int index = 0; index < segmentCount; ++index) {
                String seg = segmentList[index];
                if (!TextUtils.isEmpty(seg) && seg.startsWith("SignParam=")) {
                    return seg;
                }
            }
        }

        return "";
    }
}
