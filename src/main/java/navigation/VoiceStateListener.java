package navigation;

public interface VoiceStateListener {

    /**
     * This is called with a VoiceState whose fields are public and mutable.
     */
    void onVoiceState(VoiceState state);

    class VoiceState {
        public static final int sVoiceElectronic = 0;
        public static final int sVoiceRoute = 1;
        public static final int sVoiceDengDeng = 2;

        /**
         * -1 means no type has been set yet; it differs from the three type constants 0, 1 and 2.
         */
        public int type = -1; //元音类型
        public int limitSpeed = 0; //元音限速
        public float currentSpeed = 0; //车辆实时速度

    }
}
