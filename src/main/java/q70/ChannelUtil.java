package q70;

import java.util.Map;

/** The running payment's channel id (its "channelId" tracking tag), "" without one. */
public final class ChannelUtil {
    private ChannelUtil() {
    }

    public static String getChannelId() {
        Map<String, String> extInfo = HeaderBuilder.getExtInfo();
        String channelId = extInfo == null ? null : extInfo.get("channelId");
        return channelId == null ? "" : channelId;
    }
}
