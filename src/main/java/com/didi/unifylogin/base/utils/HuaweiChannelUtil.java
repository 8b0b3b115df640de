package com.didi.unifylogin.base.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.api.BaseListenerContainer;
import com.didi.unifylogin.base.log.LogListener;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;

import java.util.Locale;

import deviceinfo.DeviceInfoUtil;

/**
 * Reads the Huawei app market attribution channel and caches it for the process.
 */
public class HuaweiChannelUtil {

    public static final String TAG = "HuaweiChannelUtil";
    public static final String EMPTY = "";
    public static final String HUAWEI_CHANNEL_URI = "content://com.huawei.appmarket.commondata/item/5";
    public static final int LOG_LEVEL_WARN = 2;
    public static final int LOG_LEVEL_INFO = 1;
    public static final int LOG_LEVEL_ERROR = 4;

    public static Context appContext;
    public static volatile String channel;

    public static String getChannel() {
        return getChannel(appContext);
    }

    /**
     * Null means no privacy listener or no consent, so the value stays uncached and is tried
     * again; an empty string means nothing could be read and is cached.
     */
    public static String fetchAttribution(@NonNull Context context) {
        LoginListeners.PrivacyListener listener = ListenerManager.getPrivacyListener();
        if (listener == null) {
            log( "取消获取归因信息（未设置隐私状态获取回调）");
            return null;
        } else if (!listener.isPrivacyAgreed()) {
            log( "取消获取归因信息（未同意隐私协议）");
            return null;
        }

        if (!isHuaweiDevice()) {
            log( "取消获取归因信息（非华为设备）");
            return EMPTY;
        }
        log( "开始获取归因信息");
        try (Cursor cursor = context.getContentResolver().query(
                Uri.parse(HUAWEI_CHANNEL_URI),
                null,
                null,
                new String[]{DeviceInfoUtil.getPackageNameFor(context)},
                null)) {
            if (cursor != null) {
                // The attribution value is read from column 4, so at least five columns are
                // needed; fewer is treated as an unsupported market version.
                cursor.moveToFirst();
                if (cursor.getColumnCount() > 4) {
                    channel = cursor.getString(4);
                    log( "归因信息：" + channel);
                    // Storing empty instead of null stops getChannel from querying again.
                    if (channel == null) {
                        channel = EMPTY;
                    }
                } else {
                    log( "取消获取归因信息（当前应用市场版本太低，不支持）");
                    channel = EMPTY;
                }
            }
        } catch (Exception e) {
            log( "取消获取归因信息（获取异常：" + e.getLocalizedMessage() + "）");
            channel = EMPTY;
        }

        // A null cursor leaves channel as it was, which is normally null, so the next call
        // retries.
        return channel;
    }

    public static boolean isHuaweiDevice() {
        String brand = Build.BRAND;
        log( "BRAND: " + brand);
        // The brand is checked first and the manufacturer only when the brand does not match.
        if (brand != null && brand.toLowerCase(Locale.getDefault()).contains("huawei")) {
            return true;
        }

        String manufacturer = Build.MANUFACTURER;
        log( "MANUFACTURER: " + manufacturer);
        return manufacturer != null && manufacturer.toLowerCase(Locale.getDefault()).contains("huawei");
    }

    /**
     * Checked again inside the lock so that only one thread runs the content provider query.
     */
    public static String getChannel(@NonNull Context context) {
        //DoubleCheckLock
        if (channel == null) {
            synchronized (HuaweiChannelUtil.class) {
                if (channel == null) {
                    channel = fetchAttribution(context);
                }
            }
        }
        return channel;
    }

    public static void log( String txt) {
        LogListener logListener = BaseListenerContainer.getLogListener();
        if (logListener != null) {
            logListener.onLog("[华为分包渠道]：" + txt);
        }

    }

    /**
     * The application context is kept so the static field does not hold an activity.
     */
    public static void initContext(Context appContext) {
        HuaweiChannelUtil.appContext = appContext.getApplicationContext();
    }
}
