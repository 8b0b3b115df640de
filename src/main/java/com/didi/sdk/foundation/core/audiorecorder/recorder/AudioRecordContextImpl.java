package com.didi.sdk.foundation.core.audiorecorder.recorder;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.audiorecorder.model.UploadResponse;
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig;
import com.didi.sdk.tools.utils.TimeZoneUtils;

import audiocontext.RecordContext;
import audioupload.Uploader;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONObject;

/**
 * Registered under BUSINESS_ALIAS, so whoever looks up a RecordContext by this alias gets this
 * class.
 */
@serviceannotation.ServiceProvider(alias = AudioRecordContextImpl.BUSINESS_ALIAS, value = RecordContext.class)
public class AudioRecordContextImpl implements RecordContext {
    public static final String BUSINESS_ALIAS = "kf_hh_mixing";
    /**
     * -1 means the offset has not been computed yet; getTimeZoneOffset fills it in once.
     */
    public static int timeZoneOffset = -1;
    /**
     * Filled lazily by getUploader; since it is public, anything set here beforehand replaces the
     * default uploader.
     */
    public static Uploader uploader;
    /**
     * Filled lazily by getLogger; since it is public, anything set here beforehand replaces the
     * default logger.
     */
    public static Logger logger;

    /**
     * Adapts the business uploader held by AudioRecordBizHolder to the Uploader interface, copying
     * errno, errmsg and retry into the SDK response type.
     */
    public static class InternalUploadService<T extends UploadResponse> implements Uploader {
        private InternalUploadService() {}

        @Override
        public void upload(String url, Map<String, Object> params, final Callback callback) {
            AudioRecordBizHolder.INSTANCE.getAudioUploader().upload(url, params, new AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.AudioUploadCallback() {
                @Override
                public void onFailed() {
                    callback.onFailed();
                }

                @Override
                public void onSuccess(@NonNull AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.UploadResponse response) {
                    UploadResponse uploadResponse = new UploadResponse();
                    uploadResponse.errno = response.getErrno();
                    uploadResponse.errmsg = response.getErrmsg();
                    uploadResponse.retry = response.getRetry();
                    callback.onSuccess(uploadResponse);
                }
            });
        }
    }

    /**
     * Sends every log call to the logger held by AudioRecordBizHolder.
     */
    public static class InternalLogger implements Logger {
        private InternalLogger() {}

        @Override
        public void log(String log) {
            AudioRecordBizHolder.INSTANCE.getLogger().log(log);
        }

        @Override
        public void log(String log, Throwable e) {
            AudioRecordBizHolder.INSTANCE.getLogger().log(log, e);
        }
    }

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALT = 1;

    @Override
    public long getMaxDuration() {
        return AudioRecordBizHolder.INSTANCE.getConfig().getMaxDuration();
    }

    @Override
    public int getClientType() {
        // A fixed client type, whatever the configuration says.
        return 1;
    }

    @Nullable
    @Override
    public String getLanguage() {
        return null;
    }

    @Override
    public boolean isDebug() {
        return AudioRecordBizHolder.INSTANCE.isDebug();
    }

    @NonNull
    @Override
    public String getAppVersion() {
        return AudioRecordBizHolder.INSTANCE.getConfig().getAppVersion();
    }

    @Override
    public String getDataSource() {
        return AudioRecordBizHolder.INSTANCE.getDataSource();
    }

    @Override
    public String getDeviceId() {
        return AudioRecordBizHolder.INSTANCE.getDeviceId();
    }

    @Override
    public String getUserId() {
        return AudioRecordBizHolder.INSTANCE.getUserId();
    }

    @Override
    public int getVersionCode() {
        return AudioRecordBizHolder.INSTANCE.getConfig().getVersionCode();
    }

    @Override
    public int getChannelId() {
        return AudioRecordBizHolder.INSTANCE.getConfig().getChannelId();
    }

    @NonNull
    @Override
    public String getBusinessId() {
        return AudioRecordBizHolder.INSTANCE.getBusinessId();
    }

    @NonNull
    @Override
    public String getCaller() {
        // A fixed caller, reported even when isInTrip() is false.
        return "record_in_trip";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public Uploader getUploader() {
        // Double-checked lazy init without volatile: a thread may build a spare instance, but each
        // call still returns a usable uploader.
        Uploader result = uploader;
        if (null == result) {
            synchronized (AudioRecordContextImpl.class) {
                result = uploader;
                if (null == result) {
                    result = uploader = new InternalUploadService<UploadResponse>();
                }
            }
        }

        return result;
    }

    @NonNull
    @Override
    public String getToken() {
        return AudioRecordBizHolder.INSTANCE.getConfig().getToken();
    }

    @NonNull
    @Override
    public Context getAppContext() {
        return AudioRecordBizHolder.INSTANCE.getAppContext();
    }

    @NonNull
    @Override
    public String getSessionId() {
        return AudioRecordBizHolder.INSTANCE.getSessionId();
    }

    @Nullable
    @Override
    public Logger getLogger() {
        Logger result = logger;
        if (null == result) {
            synchronized (AudioRecordContextImpl.class) {
                result = logger;
                if (null == result) {
                    // Same double-checked lazy init as getUploader, here for the logger.
                    result = (logger = new InternalLogger());
                }
            }
        }

        return result;
    }

    @Override
    public String getCacheDirPath() {
        return AudioRecordBizHolder.INSTANCE.getConfig().getCacheDir().getAbsolutePath();
    }

    @Nullable
    @Override
    public String getExtraJson() {
        // Holds scene_flag, and base_product_id only when a serving order exists.
        JSONObject extraJson = new JSONObject();
        try {
            //标记录音场景
            if (AudioRecordBizHolder.INSTANCE.isInTrip()) {
                extraJson.put("scene_flag", 0);
            } else {
                extraJson.put("scene_flag", 1);
            }

            AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder bizOrder = AudioRecordBizHolder.INSTANCE.getServingOrder();
            if (null != bizOrder) {
                //标注 产品线ID
                extraJson.put("base_product_id", bizOrder.getBaseProductId());
            }
        } catch (Exception e) {
            //do nothing
        }

        return extraJson.toString();
    }

    @Override
    public int getTimeZoneOffset() {
        // A real offset of exactly -1 minute cannot be cached, so it would be computed again on
        // every call.
        if (timeZoneOffset == -1) {
            synchronized (AudioRecordContextImpl.class) {
                if (timeZoneOffset == -1) {
                    int offset = -1;
                    try {
                        // Takes the offset from TimeZoneUtils; a string that is not a number falls
                        // through to the catch below.
                        offset = Integer.parseInt(TimeZoneUtils.getTimeZoneOffset());
                    } catch (NumberFormatException e) {
                        // ZONE_OFFSET is the raw offset in milliseconds, divided down to minutes;
                        // UTC+8 gives 28800000 / 60000 = 480. Daylight saving is not included.
                        offset = Calendar.getInstance().get(Calendar.ZONE_OFFSET) / 60000;
                    }
                    timeZoneOffset = offset;
                }
            }
        }

        return timeZoneOffset;
    }

    @Override
    public int getRecordMode() {
        // Only a configured mode of 2 is passed on; every other value, including 0, becomes 1.
        if (AudioRecordBizHolder.INSTANCE.getConfig().getRecordMode() == 2) {
            return 2;
        } else {
            return 1;
        }
    }
}
