package shareerror;

/** Error codes a share result carries (the WeChat SDK's values). */
public final class ShareErrorCodes {
    /** A general failure. */
    public static final int ERR_COMM = -1;

    private ShareErrorCodes() {
    }
}
