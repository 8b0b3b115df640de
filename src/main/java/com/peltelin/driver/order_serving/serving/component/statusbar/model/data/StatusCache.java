package com.peltelin.driver.order_serving.serving.component.statusbar.model.data;

import com.didi.sdk.business.api.AppLogger;
import com.peltelin.driver.order_serving.serving.model.MsgBoxData;

/**
 * Holds the last message accepted for the status bar; a message replaces it only when its status
 * is not lower than the cached one.
 */
class StatusCache {

    public static final String TAG = "StatusCache";

    public MsgBoxData.GetMsgBox cachedMsg = null;

    public StatusCache() {

    }

    public MsgBoxData.GetMsgBox getCachedMsg() {
        return cachedMsg;
    }

    /**
     * 判断是否需要替换缓存
     *
     * @param msgBox 目标消息
     * @return 是否要替换
     */
    public final boolean shouldReplace(MsgBoxData.GetMsgBox msgBox) {
        if (msgBox == null) {
            return false;
        }

        if (cachedMsg != null) {
            // Equal status also replaces, so a newer message at the same stage overwrites the
            // cached one; a lower status is dropped.
            return cachedMsg.status <= msgBox.status;
        }

        return true;
    }

    /**
     * 保存消息到缓存
     *
     * @param msgBox 目标消息
     * @return 缓存成功或者失败
     */
    public boolean saveMsg(MsgBoxData.GetMsgBox msgBox) {
        // Null messages are never cached, so the cache only moves from null to a message and then
        // to equal or higher statuses.
        if (shouldReplace(msgBox)) {
            AppLogger.getLogger().d(TAG, "StatusCache saveMsg");
            cachedMsg = msgBox;
            return true;
        }

        return false;
    }

}
