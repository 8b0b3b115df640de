package vad;

import com.xiaoju.speechdetect.vad.VadInputStream;

/**
 * Callback types used by DetectVadImpl. Both are invoked on its detection thread.
 */
public interface DetectCallbacks {
    interface DataListener {
        /**
         * 识别回调接口
         *
         * @param data   数据
         * @param length 数据长度
         * @param status 语音状态
         */
        void onData(byte[] data, int length, VadInputStream.SpeechStatus status);
    }

    interface ErrorListener {
        /**
         * 错误接口
         *
         * @param code 错误码
         * @param msg  错误信息
         */
        void onError(int code, String msg);
    }
}
