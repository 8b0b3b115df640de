/*
 * Callback contract for one file download: progress updates, success with the finished file,
 * cancellation, or an error paired with one of the numeric failure codes declared below.
 */
package n00;

import java.io.File;

/**
 * 文件下载监听
 */

public interface DownloadListener {
    void onProgress(int progress);

    void onSuccess(File file);

    void onError(Throwable throwable, int type);

    void onCancel();


    int CONNECTION_FAIL = 1;//连接失败
    int CONTENT_LENGTH_FAIL = 2;//下载文件长度错误
    int NETWORK_IO_FAIL = 3;//网络IO错误
    int CREATE_FILE_FAIL = 4;//下载文件时，创建文件出错
    int NO_SPACE_FAIL = 5;//存储空间不足
    int PATCH_MD5_CHECK_FAIL = 6;//差分包md5校验失败
    int MD5_CHECK_FAIL = 7;//新版apk文件md5不匹配
    int PATCH_FAIL = 8;//合成失败
    int PATCH_CREATE_FILE_FAIL = 9;//合成时创建文件失败
    int CONNECT_DB_FAILED = 10;//获取数据库链接失败
}
