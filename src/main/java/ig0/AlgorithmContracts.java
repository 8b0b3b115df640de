package ig0;

public interface AlgorithmContracts {
    /**
     * Fixed size of one processing block, matching the two bridge buffers.
     */
    public static final int mDataSize = 320;

    public interface AlgorithmBridge {
        /**
         * Interface fields are static, so these buffers are shared by all implementations and
         * callers.
         */
        public static final byte[] mRefBuffer = new byte[320];
        public static final byte[] mAlgBuffer = new byte[320];

        void setRefFeed(PcmFeed pcmFeed);

        void process(byte[] pcm, int length);

        void setAlgFeed(PcmFeed pcmFeed);
    }

    public interface PcmFeed {
        void onPcmFeed(byte[] pcm, int length);
    }

    public interface ErrorListener {
        void onError(int errorCode, String errorMessage);
    }

    public interface InitCallback {
        void onInit(ErrorListener errorListener);
    }

}
