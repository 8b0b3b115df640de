package mx;

/**
 * Receives synthesized audio chunks from the engine.
 */
public interface OnNewDataListener {
    /**
     * 合成数据回调
     */
    int onNewData(byte[] data, int status);
}
