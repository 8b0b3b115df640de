package network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.didi.dr.util.AppInfoUtil;
import com.didi.dr.util.ContextUtil;
import com.didi.drivingrecorder.net.http.BaseResponse;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import param.Param;
import param.StringParam;

import util.CollectionUtil;
import util.DeviceUtil;
import util.LogUtil;
import util.StringUtil;

public class CommonParams {

    /**
     * common param
     */
    public static final String SRC = "src";
    public static final String COOKIE_PARAM = "Cookie";
    public static final String VERSION_CODE_PARAM = "versionCode";
    public static final String VERSION_NAME_PARAM = "versionName";
    public static final String DEVICE_ID_PARAM = "deviceId";
    public static final String IMEI_PARAM = "imei";
    public static final String MANUFACTURER_PARAM = "manufacturer";
    public static final String MODEL_PARAM = "model";
    public static final String SYSTEM_VERSION_PARAM = "systemVersion";


    public static final String SIGN_PARAM = "SignParam=";

    /**
     * signParam
     */
    public static final String SIGN_VERSION = "signVersion";

    public static final String SIGN_VERSION_VALUE = "2.0";


    public static Context context;
    public static CopyOnWriteArrayList<Param> extraParams;
    public static CopyOnWriteArrayList<ResponseListener> listeners;
    public static HostConfig hostConfig;
    public static boolean allowRootCACheck;
    public static boolean isNeedSign = false;
    public static boolean isOnline = false;
    public static String src = null;

    public static final String SRC_VALUE_ONLINE = "2";
    public static final String SRC_VALUE_DEBUG = "101";
    public static final String SRC_VALUE_INSTALL_TOOL = "107";

    public static void setHostConfig(HostConfig hostConfig1) {
        hostConfig = hostConfig1;
    }

    public static void addParam(HttpRpcRequest.Builder rpcRequestBuilder, String name, String value) {
        if (!TextUtils.isEmpty(name)) {
            rpcRequestBuilder.setParam(name, StringUtil.encode(StringUtil.normalize(value)));
        }else{
            // An empty or null name adds nothing to the request.
            new StringBuilder().append("name = ").append(name);
        }
    }

    /**
     * Each group of fields sits in its own try block, so a failure reading one value is logged and
     * the remaining params are still added; a null request is ignored.
     */
    public static void fillCommonParams(HttpRpcRequest.Builder rpcRequest) {

        if (rpcRequest == null) {
            return;
        }
        try {
            String[] versionirg = AppInfoUtil.getVersionInfo(context);
            addParam(rpcRequest, VERSION_CODE_PARAM, versionirg[1]);
            addParam(rpcRequest, VERSION_NAME_PARAM, versionirg[0]);
        } catch (Exception e) {
            LogUtil.error("initBuilder", Log.getStackTraceString(e));

        }
        try {
            addParam(rpcRequest, IMEI_PARAM, DeviceUtil.getImei(context));
        } catch (Exception e) {
            LogUtil.error("initBuilder", Log.getStackTraceString(e));
        }
        try {
            addParam(rpcRequest, MANUFACTURER_PARAM, Build.MANUFACTURER);
            addParam(rpcRequest, SYSTEM_VERSION_PARAM, DeviceUtil.getSystemVersion());
            addParam(rpcRequest, DEVICE_ID_PARAM, DeviceUtil.getDeviceId());
        } catch (Exception e) {
            LogUtil.error("initBuilder", Log.getStackTraceString(e));
        }
        // Extra params go last, after the version and device fields.
        if (!CollectionUtil.isEmpty(extraParams)) {
            addParams(rpcRequest, extraParams);
        }
    }

    public static void addListener(ResponseListener listener) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * With no host config the url is returned unchanged. With one set, an unsynced url fails with
     * IOException rather than going out to the original host.
     */
    public static String resolveUrl(String url) throws IOException {
        if (hostConfig != null) {
            if (hostConfig.isSynced(url)) {
                try {
                    URL baseUrl = new URL(url);
                    String replacement = hostConfig.getReplacement(baseUrl.getPath());
                    // The replacement prefixes getFile(), the path plus query, so it should carry
                    // scheme and host only. An empty replacement keeps the original url.
                    return TextUtils.isEmpty(replacement) ? url : (replacement + baseUrl.getFile());
                } catch (Exception e) {
                    throw new IOException(e);
                }
            } else {
                throw new IOException("Host config is not synced!");
            }
        }
        return url;
    }

    public static void addParams(HttpRpcRequest.Builder rpcRequest, List<Param> params) {
        if (!CollectionUtil.isEmpty(params)) {
            for (Param next : params) {
                addParam(rpcRequest, next.getName(), next.getValue());
            }
        }
    }

    public static void setAllowRootCACheck(boolean enable) {
        allowRootCACheck = enable;
    }

    public static <T extends BaseResponse> void dispatchResponse(T response) {
        if (listeners != null) {
            // CopyOnWriteArrayList iterates a snapshot, so listeners added or removed during
            // dispatch don't disturb this loop.
            for (ResponseListener listener : listeners) {
                if (listener != null) {
                    listener.onResponse(response);
                }
            }
        }
    }

    /**
     * The application context is kept, not the one passed in. src and signVersion become extra
     * params only when signing is on and src is non-empty.
     */
    public static void init(Context mContext, boolean isNeedSign, boolean isOnline, String src) {
        context = ContextUtil.getApplicationContext(mContext);
        CommonParams.isNeedSign = isNeedSign;
        CommonParams.isOnline = isOnline;
        CommonParams.src = src;
        if (!TextUtils.isEmpty(src)) {
            if (isNeedSign) {
                putExtraParam(SRC, src);
                putExtraParam(SIGN_VERSION, SIGN_VERSION_VALUE);
            }
        }
    }

    public interface HostConfig {
        String getReplacement(String url);

        boolean isSynced(String url);
    }

    /**
     * Replaces any earlier param of the same name, so each name appears at most once in
     * extraParams. The remove and add are separate steps, so concurrent callers may briefly leave
     * zero or two entries.
     */
    public static void putExtraParam(@NonNull String name, @NonNull String value) {
        if (extraParams == null) {
            synchronized (CommonParams.class) {
                // Checked a second time inside the lock so two threads can't both create the list
                // and lose params added to the first one.
                if (extraParams == null) {
                    extraParams = new CopyOnWriteArrayList<>();
                }
            }
        }
        //移除
        Param tmp = null;
        for (Param param : extraParams) {
            if (param != null && name.equals(param.getName())) {
                tmp = param;
                break;
            }
        }
        if (tmp != null) {
            extraParams.remove(tmp);
        }
        //添加
        extraParams.add(new StringParam(name, StringUtil.normalize(value)));
    }
}
