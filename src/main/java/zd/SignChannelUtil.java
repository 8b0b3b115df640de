package zd;

/**
 * The withholding channels this app can sign: WeChat (133) and its pay-score upgrade (194), the
 * web-signed finance pay (183) and monthly pay (408).
 */
public final class SignChannelUtil {
    private SignChannelUtil() {
    }

    public static boolean isSupported(int channelId) {
        return channelId == 133 || channelId == 194 || channelId == 183 || channelId == 408;
    }
}
