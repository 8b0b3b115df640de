/*
 * Holds one download job. The builder supplies the url, md5, listener and progress interval, and
 * the setters fill in the target file, byte range, task and download info. The canceled flag is
 * volatile, so a cancel made on one thread is seen by another thread reading isCanceled. copy
 * builds a fresh request from this one through the copy constructor.
 */
package n00;

import java.io.File;

public class DownloadRequest implements Comparable<DownloadRequest> {
    public String md5;
    public String url;
    public DownloadListener listener;
    public int progressInterval;
    public DownloadTask task;
    public File file;
    /**
     * Byte range of the download; both stay 0 until setStartPosition and setEndPosition are
     * called.
     */
    public long startPosition;
    public long endPosition;
    public volatile boolean canceled = false;
    public model.DownloadInfo downloadInfo;


    public DownloadRequest(Builder builder) {
        this.url = builder.url;
        this.listener = builder.listener;
        this.progressInterval = builder.progressInterval;
        this.md5 = builder.md5;
    }

    /**
     * Copies only the url, listener, task, progress interval and md5. The file, both positions,
     * the download info and the canceled flag start at their defaults, so a copy is not canceled
     * even if the origin was.
     */
    public DownloadRequest(DownloadRequest origin) {
        this.url = origin.url;
        this.listener = origin.listener;
        this.task = origin.task;
        this.progressInterval = origin.progressInterval;
        this.md5 = origin.md5;
    }

    public void setProgressInterval(int progressInterval) {
        this.progressInterval = progressInterval;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public void setDownloadInfo(model.DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    @Override
    public int compareTo(DownloadRequest o) {
        return 1;
    }

    public model.DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void setEndPosition(long endPosition) {
        this.endPosition = endPosition;
    }

    public void setTask(DownloadTask task) {
        this.task = task;
    }

    public int getProgressInterval() {
        return progressInterval;
    }

    public void cancel() {
        this.canceled = true;
    }

    public DownloadTask getTask() {
        return task;
    }

    public String getMd5() {
        return md5;
    }

    public long getEndPosition() {
        return endPosition;
    }

    public String getUrl() {
        return url;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public DownloadRequest copy() {
        return new DownloadRequest(this);
    }

    /**
     * Fluent builder; each setter returns this so calls can chain before build.
     */
    public static class Builder {
        public String md5;
        public String url;
        public DownloadListener listener;
        public int progressInterval;//下载进度的回调频率


        public Builder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public DownloadRequest build() {
            // Zero, the unset default, becomes 100. For example, build() without
            // setProgressInterval gives an interval of 100, while a negative value passes through
            // unchanged.
            if (progressInterval == 0) {
                progressInterval = 100;
            }
            return new DownloadRequest(this);
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setListener(DownloadListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setProgressInterval(int progressInterval) {
            this.progressInterval = progressInterval;
            return this;
        }
    }

}
