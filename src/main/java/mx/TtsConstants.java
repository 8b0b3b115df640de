package mx;

public class TtsConstants {

    /**
     * Parameter keys passed as paramKey to setParam.
     */
    public static final int TTS_PARAM_VOLUME = 1;

    public static final int TTS_PARAM_SPEED = 2;

    public static final int TTS_PARAM_LANGUAGE = 3;

    /**
     * Language value for the TTS_PARAM_LANGUAGE key.
     */
    public static final int LANGUAGE_EN = 2;

    /**
     * Native engine result codes; 6 and 8 are not defined here.
     */
    public static class ErrorCode {

        public static final int TTS_ERR_NONE = 0;

        public static final int TTS_ERR_BUSY = 1;

        public static final int TTS_ERR_UNINIT = 2;

        public static final int TTS_ERR_MEMORY = 3;

        public static final int TTS_ERR_PARMAM = 4;

        public static final int TTS_ERR_RUN_TIME = 5;

        public static final int TTS_ERR_TOO_MANY_TEXT = 7;

        public static final int TTS_ERR_NO_TEXT = 9;

    }

}
