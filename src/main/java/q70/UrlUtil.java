package q70;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ev.CollectionUtil;

/**
 * @ClassName: UrlUtil
 * @Description: 处理URL
 */
public class UrlUtil {

    public static String appendQuery(String url, String query) {

        if (TextUtils.isEmpty(query)) {
            return url;
        }

        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (url.endsWith("&")) {
            url = url.substring(0, url.length() - 1);
        }

        final String QUERY_SPLIT_SIGN = "?";

        if (url.contains(QUERY_SPLIT_SIGN)) {
            if (url.endsWith(QUERY_SPLIT_SIGN)) {
                url += query;
            } else {
                url = url + "&" + query;
            }
        } else {
            url = url + QUERY_SPLIT_SIGN + query;
        }

        return url;
    }

    /**
     * 追加字段到URl后
     */
    public static String appendParam(@NonNull String srcUrl, @NonNull String key, String value) {
        //srcUrl是空
        if (TextUtils.isEmpty(srcUrl)) {
            return "";
        }

        // key是空字段
        if (TextUtils.isEmpty(key)) {
            return srcUrl.trim();
        }

        Map<String, String> map = new HashMap<>();
        map.put(key, value);

        return buildUrl(srcUrl, map);
    }

    /**
     * 构建URL和参数
     */
    public static String buildUrl(@NonNull String url, @NonNull Map<String, String> params) {

        //srcUrl是空
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (CollectionUtil.isEmpty(params)) {
            return url.trim();
        }

        StringBuffer buffer = new StringBuffer("");
        String key = null;
        String value = null;
        for (Iterator iterator = params.keySet().iterator(); iterator
                .hasNext(); ) {
            key = (String) iterator.next();
            value = TextUtils.isEmpty(params.get(key)) ? "" : (String) params.get(key);
            buffer.append(key);
            buffer.append("=");
            buffer.append(value);
            buffer.append("&");
        }
        buffer.deleteCharAt(buffer.length() - 1);

        url = url.trim();
        int len = url.length();

        final String QUERY_SPLIT_SIGN = "?";
        final String QUERY_SPLIT_SIGN2 = "&";

        int charIndex = url.indexOf(QUERY_SPLIT_SIGN);

        if (url.endsWith(QUERY_SPLIT_SIGN2)) {
            url = url.substring(0, len - 1);
        }

        if (charIndex > -1) {
            if (len - 1 == charIndex) {
                url += buffer.toString();
            } else {
                url = url + QUERY_SPLIT_SIGN2 + buffer.toString();
            }
        } else {
            url = url + QUERY_SPLIT_SIGN + buffer.toString();
        }

        return url;
    }

    public static boolean hasQueryParam(String url, String param) {
        try {
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(param)) {
                String[] split = url.split("\\?");
                if (split.length >= 2) {
                    String[] params = split[1].split("&");
                    for (String p : params) {
                        String[] keyValue = p.split("=");
                        if (keyValue.length >= 2) {
                            String key = keyValue[0];
                            String value = keyValue[1];
                            if (TextUtils.equals(param, key) && !TextUtils.isEmpty(value)) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isFinPayUrl(String url) {
        return url.startsWith("https://web.payhost.example/finpay/index.html")
                && (url.contains("#/password")
                || url.contains("#/agreementPay")
                || url.contains("#/addBankCard")
                || url.contains("#/verifyPayPwd")
                || url.contains("#/cardManage")
                || url.contains("#/wallet/balance")

                || url.contains("#password")
                || url.contains("#agreementPay")
                || url.contains("#addBankCard")
                || url.contains("#verifyPayPwd")
                || url.contains("#cardManage")
                || url.contains("#wallet/balance")
        );
    }

    public static boolean isSensitivePage(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.contains("https://pay.payhost.example/h5views/forget_password.html")
                || (
                url.contains("#/password")
                        || url.contains("#/agreementPay")
                        || url.contains("#/addBankCard")
                        || url.contains("#/verifyPayPwd")
                        || url.contains("#/cardManage")
                        || url.contains("#/wallet/balance")

                        || url.contains("#password")
                        || url.contains("#agreementPay")
                        || url.contains("#addBankCard")
                        || url.contains("#verifyPayPwd")
                        || url.contains("#cardManage")
                        || url.contains("#wallet/balance"));
    }

    public static Map<String, String> putParam(Map<String, String> map, @NonNull String key, String value) {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(key, value);
        return map;
    }


}
