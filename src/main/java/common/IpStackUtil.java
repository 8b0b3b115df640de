package common;

import com.didi.sdk.push.PushClient;

import pushconfig.PushSwitch;

public class IpStackUtil {

    /**
     * Maps the detected stack code to a name; -1 and any other code give "Unknown".
     */
    public static String getIpStackName() {
        String ipStackName = "Unknown"; //a temp stack type name
        switch (getIpStackType()) {
            case 0:
                ipStackName = "None";
                break;
            case 1:
                ipStackName = "IPv4";
                break;
            case 2:
                ipStackName = "IPv6";
                break;
            case 3:
                ipStackName = "Dual";
                break;
            default:
                break;
        }
        return ipStackName;
    }

    /**
     * Returns -1 when push is disabled or detection throws, so callers never see an exception.
     */
    public static int getIpStackType() {
        if (!PushSwitch.isEnabled()) {
            return -1;
        }
        try {
            return PushClient.getClient().localIPStackDetect();
        } catch (Throwable e) {
            return -1;
        }
    }

    /**
     * Dual stack counts as IPv6 support.
     */
    public static boolean isIpv6Supported() {
        final int type = getIpStackType();
        return (type == 2 || type == 3);
    }
}
