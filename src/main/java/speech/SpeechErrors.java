package speech;

import android.annotation.SuppressLint;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 错误码集中定义
 */
@SuppressLint("DefaultLocale")
public final class SpeechErrors {
    /**
     * 格式化错误信息，在消息最前面添加#，并在末尾追加"..,"
     *
     * @param errorCode 错误码（未使用）
     * @param errorMsg  错误信息
     * @return 格式化的错误信息
     */
    public static String format(int errorCode, String errorMsg) {
        // Only errorMsg shapes the result: "1012, invalid sample rate" becomes "#1012, invalid
        // sample rate..,". The message is inserted as an argument, so any format specifier in it
        // is kept as plain text.
        return String.format("#%s..,", errorMsg);
    }

    /**
     * 以内部错误码11格式化错误信息
     *
     * @param errorMsg 原错误信息
     * @return 格式化后的错误信息
     */
    public static String prefixed(String errorMsg) {
        // The code 11 does not reach the output; the result depends on errorMsg alone.
        return format(11, errorMsg);
    }

    /**
     * 从错误信息中解析以逗号结尾的错误码，解析不到时返回"-1"
     *
     * @param errorMsg 错误信息
     * @return 错误码字符串
     */
    public static String parseCode(String errorMsg) {
        // The code must sit at the very start (after an optional '#'), may be followed only by
        // tabs before the comma, and needs at least one character after the comma. For example,
        // "#1012, invalid sample rate..," yields "1012", and "-5,x" yields "5" because the minus
        // sign is outside the group.
        Matcher matcher = Pattern.compile("^#?-?(\\d+)[\t]*,.+").matcher(errorMsg);
        if (matcher.find()) {
            return matcher.group(1);
        } else {
            // Also returned when the text has no comma, or has spaces before the comma.
            return "-1";
        }
    }

    /**
     * 错误码定义，格式为"错误码, 错误信息"
     */
    public static class Messages {
        /**
         * Each entry is "code, text" so that parseCode can recover the leading number. Some codes
         * are shared (2012, 4002), so the code alone cannot tell those entries apart.
         */
        public static final String FILE_RECORD_START_ERROR = String.format("1010, file audio recording start error, maybe infile road wrong");
        public static final String URL_PARSE_ERROR = String.format("1011, url parse error, maybe url setting wrong");
        public static final String INVALID_SAMPLE_RATE = String.format("1012, invalid sample rate");
        public static final String UNSUPPORTED_PARAM_TYPE = String.format("1013, no supported user param type");
        public static final String PARAM_VALUE_NULL = String.format("1014, user param value can't be null");
        public static final String SERVER_MISSING_PARAM = String.format("1015, server lost essential param, must setting");

        public static final String AUDIO_RECORD_START_FAILED = String.format("1001, audioRecord start failed, maybe recording  permission is forbidden");
        public static final String NETWORK_UNAVAILABLE = String.format("2001, can't connect to network");
        public static final String SERVER_PROTOCOL_ERROR = String.format("2011, server network protocol error");
        public static final String SERVER_SOCKET_ERROR = String.format("2021, server network socket error");
        public static final String SPEECH_END_TIMEOUT = String.format("2002, Network operation timeout of speech end");
        public static final String SERVER_SOCKET_TIMEOUT = String.format("2012, server network socket timeout");
        public static final String SERVER_CONNECT_TIMEOUT = String.format("2012, server network connect timeout");

        public static final String DECODER_NO_SPEECH = String.format("4002, decoder no get speech, maybe volume is too small");
        public static final String VAD_NO_SPEECH = String.format("4002, vad detect non speech, you should speak something");
        public static final String VAD_SPEECH_TOO_SHORT = String.format("4003, vad detect speech too short");
        public static final String QUICK_CANCEL = String.format("4001, quick cancel request, maybe click too fast");

        public static final String VAD_SET_PARAM_ERROR = String.format("92010, vad set param error");
        public static final String VAD_SEND_DATA_ERROR = String.format("92011, vad send data error");
        public static final String VAD_DETECT_ERROR = String.format("92012, vad detect error");
        public static final String VAD_SPEECH_TOO_LONG = String.format("92015, vad detect speech too long");
        public static final String VAD_UNKNOWN_ERROR = String.format("92016, vad detect unkown error");
        public static final String VAD_FEEDBACK_ERROR = String.format("92017, vad feedback data error");

        public static final String SERVER_RESULT_PARSE_ERROR = String.format("92111, server result json parse error");
        public static final String SERVER_RESULT_STATUS_ERROR = String.format("92112, server result status error");

        public static final String UNEXPECTED_ERROR = String.format("9910, Non expected error");
        public static final String UNSUPPORTED_REQUEST_TYPE = String.format("9911, non-support request type");
        public static final String CYCLE_BUFFER_CLOSED = String.format("9912, cycle buffer already closed");
        public static final String MIC_READ_BUFFER_TOO_LONG = String.format("9913, mic read buffer too long");
        public static final String MIC_RECORDING_ERROR = String.format("9914, mic recording error");
        public static final String MIC_ALREADY_CLOSED = String.format("9915, mic already closed");
        public static final String DECODER_ALREADY_CLOSED = String.format("9916, decoder already closed");
        public static final String SERVER_HTTP_REQUEST_FAILED = String.format("9917, server create http-request content fail");
        public static final String SERVER_UNKNOWN_ERROR = String.format("9919, server network unknown error");
        public static final String MIC_TIME_LIMIT_EXCEEDED = String.format("9920, mic audio recording is over time limit, just like 60s");
    }
}
