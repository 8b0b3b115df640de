package params;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/** The common tracking params of a request: its address, path and API version. */
public final class CommonParamsUtil {
    private CommonParamsUtil() {
    }

    public static Map<String, Object> build(String url) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("url", url);
        Uri uri = Uri.parse(url);
        params.put("path", uri.getPath());
        params.put("apiVersion", uri.getQueryParameter("apiVersion"));
        return params;
    }
}
