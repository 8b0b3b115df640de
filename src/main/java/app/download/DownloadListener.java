package app.download;

import com.xiaoju.speech.download.DownloadError;

/** Outcome and progress of a DownloadManager download. */
public interface DownloadListener {
    void onComplete(String path, String md5);

    void onError(Exception e, DownloadError error);

    void onProgress(long total, long downloaded);
}
