package b6;

import android.content.Context;

/**
 * 唤醒模块资源下载
 */
@spiannotation.SpiInterface
public interface WakeupResDownloadProvider {

    /**
     * 下载资源
     * @param context
     * @param wakeupResDownloadListener
     */
    void downloadRes(Context context, wakeup.WakeupResDownloadListener wakeupResDownloadListener);

    /**
     * 是否已经下载
     * @param mContext
     * @return true - 已下载 ， false - 未下载
     */
    boolean isDownLoad(Context mContext);
}
