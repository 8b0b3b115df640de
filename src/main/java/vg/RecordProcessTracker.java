package vg;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.sdk.audiorecorder.model.RecordResult;

import ipc.RecordProcessCallback;
import kg.SampleRateUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计接口的内部适配实现
 */
public final class RecordProcessTracker
{
    @Nullable
    public static volatile RecordProcessCallback processCallback;

    public static final int RESULT_NONE = 0;
    public static final int RESULT_CAPTURE = 1;
    public static final int RESULT_PCM_PROCESS = 2;
    public static final int RESULT_AEC = 3;
    public static final int RESULT_AMR_ENCODE = 4;
    public static final int RESULT_FILE_PROCESS = 5;
    public static final int RESULT_ENCRYPT = 6;
    public static final int RESULT_UPLOAD = 7;
    public static final int RESULT_CACHE = 8;
    public static final int RESULT_RETRY = 9;

    public static final int STATUS_START = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_FALLBACK = 3;
    public static final int STATUS_RETRY = 4;

    public static final int SAMPLE_RATE_8K = 1;
    public static final int SAMPLE_RATE_16K = 2;

    /**
     * 固定参数
     */
    public static final String PARAM_STATUS = "status";
    public static final String PARAM_SAMPLE_RATE = "sample_rate";
    public static final String PARAM_ORDER_ID = "oid";
    public static final String PARAM_RECORD_ID = "record_id";
    public static final String PARAM_DETAIL = "params";

    public static final int MAX_RECORD_ID_LENGTH = 128;
    public static final int MAX_OPERATION_LENGTH = 64;
    public static final String AMR_SUFFIX = ".amr";

    /**
     * 流程统计
     *
     * @param callback
     *         内部的回调
     */
    public static void setCallback(@Nullable RecordProcessCallback callback) {
        processCallback = callback;
    }

    public static void trackStatus(int process, int status, int sampleRate) {
        report(process, status, null, null, sampleRate, null, null, 0);
    }

    public static void trackOperation(int process, int status, int sampleRate, @Nullable String operation) {
        report(process, status, null, null, sampleRate, operation, null, 0);
    }

    public static void trackRecord(int process, int status, @Nullable String recordId, int sampleRate, @Nullable String operation, @Nullable String errorStage, int errorCode) {
        report(process, status, null, recordId, sampleRate, operation, errorStage, errorCode);
    }

    public static void trackResultOperation(int process, int status, @Nullable RecordResult rst, @Nullable String operation) {
        report(process, status, rst, null, rst == null ? SAMPLE_RATE_8K : rst.getSampleRate(), operation, null, 0);
    }

    public static void trackFailure(int process, int status, int sampleRate, @Nullable String operation, @Nullable String errorStage, int errorCode) {
        report(process, status, null, null, sampleRate, operation, errorStage, errorCode);
    }

    public static void trackResult(int process, int status, @Nullable RecordResult rst, @Nullable String operation, @Nullable String errorStage, int errorCode) {
        report(process, status, rst, null, rst == null ? SAMPLE_RATE_8K : rst.getSampleRate(), operation, errorStage, errorCode);
    }

    /**
     * The JSON always holds status and sample rate; order id, record id and params are added only
     * when non-empty. With no callback set the event is built and then discarded.
     */
    public static void report(int process, int status, @Nullable RecordResult rst, @Nullable String recordId, int sampleRate, @Nullable String operation, @Nullable String errorStage,
                               int errorCode) {
        try {
            JSONObject json = new JSONObject();
            json.put(PARAM_STATUS, status);
            // With a RecordResult its own rate is written as given; otherwise the
            // SAMPLE_RATE_8K/16K code is converted first.
            json.put(PARAM_SAMPLE_RATE, rst == null ? SampleRateUtils.toSampleRate(sampleRate) : rst.getSampleRate());
            if (rst != null) {
                if (!TextUtils.isEmpty(rst.getOrderId())) {
                    json.put(PARAM_ORDER_ID, rst.getOrderId());
                }
                // A RecordResult overrides any recordId passed in, with its file path.
                recordId = rst.getFilePath();
            }
            recordId = sanitizeRecordId(recordId);
            if (!TextUtils.isEmpty(recordId)) {
                json.put(PARAM_RECORD_ID, recordId);
            }
            String params = buildParams(rst, operation, errorStage, errorCode);
            if (!TextUtils.isEmpty(params)) {
                json.put(PARAM_DETAIL, params);
            }

            // Read the volatile field once so a concurrent setCallback cannot null it between the
            // check and the call.
            RecordProcessCallback callback = processCallback;
            if (callback != null) {
                // A throwing callback is logged and never reaches the code being tracked.
                try {
                    callback.onProcess(process, json.toString());
                } catch (Throwable t) {
                    LogUtil.log("RecordProcessTracker -> record process callback failed", t);
                }
            }
        } catch (JSONException e) {
            // ignored
        }
    }

    @Nullable
    public static String buildParams(@Nullable RecordResult rst, @Nullable String operation, @Nullable String errorStage, int errorCode) {
        // Returns null when there is nothing to report, so no empty params object is sent.
        if (rst == null && TextUtils.isEmpty(operation) && TextUtils.isEmpty(errorStage) && errorCode == 0) {
            return null;
        }

        JSONObject params = new JSONObject();
        try {
            String safeOperation = sanitizeText(operation);
            if (!TextUtils.isEmpty(safeOperation)) {
                params.put("operation", safeOperation);
            }

            String safeErrorStage = sanitizeText(errorStage);
            if (!TextUtils.isEmpty(safeErrorStage)) {
                params.put("error_stage", safeErrorStage);
            }

            if (errorCode != 0) {
                params.put("error_code", errorCode);
            }

            // File size, voice length and retry count are written even when zero.
            if (rst != null) {
                params.put("file_size", rst.getFileSize());
                params.put("voice_len", rst.getVoiceLength());
                params.put("retry_count", rst.getRetryCount());
            }
        } catch (JSONException e) {
            // ignored, keep what was collected so far
        }
        // An empty object, e.g. when every text sanitizes to nothing, also yields null.
        return params.length() == 0 ? null : params.toString();
    }

    @Nullable
    public static String sanitizeRecordId(@Nullable String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        // Only the file name is kept, and text from ".amr" on is cut off, so "/a/b/rec-1.amr"
        // gives "rec-1". A name starting with ".amr" is not cut.
        String base = new File(value).getName();
        int amrIndex = base.indexOf(AMR_SUFFIX);
        if (amrIndex > 0) {
            base = base.substring(0, amrIndex);
        }

        StringBuilder sb = new StringBuilder(Math.min(base.length(), MAX_RECORD_ID_LENGTH));
        // Disallowed characters are dropped, not replaced, and at most 128 allowed characters are
        // kept.
        for (int i = 0; i < base.length() && sb.length() < MAX_RECORD_ID_LENGTH; i++) {
            char c = base.charAt(i);
            if (isRecordIdChar(c)) {
                sb.append(c);
            }
        }

        return sb.length() == 0 ? null : sb.toString();
    }

    @Nullable
    public static String sanitizeText(@Nullable String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        StringBuilder sb = new StringBuilder(Math.min(value.length(), MAX_OPERATION_LENGTH));
        // Keeps at most 64 characters from letters, digits, '_', '-' and '.'; e.g. "stop rec!"
        // becomes "stoprec".
        for (int i = 0; i < value.length() && sb.length() < MAX_OPERATION_LENGTH; i++) {
            char c = value.charAt(i);
            if (isTextChar(c)) {
                sb.append(c);
            }
        }

        return sb.length() == 0 ? null : sb.toString();
    }

    private static boolean isRecordIdChar(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-';
    }

    private static boolean isTextChar(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.';
    }
}
