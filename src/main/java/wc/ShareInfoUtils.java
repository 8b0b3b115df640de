package wc;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.ShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

import java.util.ArrayList;
import java.util.List;

/** Splits a share request into one share per target. */
public final class ShareInfoUtils {
    private ShareInfoUtils() {
    }

    /**
     * One entry per platform of the request, each carrying the request's content and type; a request
     * with a type but no platforms gives one entry of that type. Null for a null request.
     */
    public static List<OneKeyShareInfo> getOneKeyShareInfos(ShareInfo info) {
        if (info == null) {
            return null;
        }
        List<OneKeyShareInfo> list = new ArrayList<>();
        if (info.platforms != null && !info.platforms.isEmpty()) {
            for (SharePlatform platform : info.platforms) {
                list.add(of(info, platform));
            }
        } else if (info.type != null) {
            list.add(of(info, null));
        }
        return list;
    }

    private static OneKeyShareInfo of(ShareInfo info, SharePlatform platform) {
        OneKeyShareInfo one = new OneKeyShareInfo();
        one.platform = platform;
        one.type = info.type;
        one.title = info.title;
        one.content = info.content;
        one.url = info.url;
        one.imageUrl = info.imageUrl;
        one.extra = info.extra;
        return one;
    }
}
