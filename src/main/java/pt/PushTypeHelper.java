package pt;

import android.text.TextUtils;

import com.didi.sdk.push.manager.DPushType;

/** Tells the push channel kinds apart by their type name. */
public final class PushTypeHelper {

    private PushTypeHelper() {
    }

    /**
     * External pushes are those of the vendor channels: every named type other than the own
     * long link (Tencent type).
     */
    public static boolean isExternalPush(String pushType) {
        return !TextUtils.isEmpty(pushType) && !DPushType.TENCENT_PUSH.getName().equals(pushType);
    }
}
