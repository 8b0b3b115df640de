package ig0;

/**
 * Native library names used when loading the local speech components, plus a buffer size.
 */
public interface NativeConstants {
    public static final String localNativeName = "DDLocalOfflineAsr";
    public static final String localNativeDNN = "DDLocalDnnVAD";
    public static final String localNativeCom = "DDLocalCompression";
    public static final String localNativeWAKE = "DDLocalWAKE";
    public static final String localNativeALG = "DDLocalALG";
    public static final String localCShared = "c++_shared";
    /**
     * Size of the cyclic audio buffer.
     */
    public static final int cycleBufferLength = 32000;
}
