package n00;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import z50.Logger;

public class DownloadFileManager implements l00.DownloadManager {
    public static final String TAG = "UpgradeSDK_FileManager";
    public m00.DownloadDao dao;
    public HttpConnection.Client client;
    public Context context;
    public int threadSize;
    public DownloadScheduler scheduler;
    public FileProvider fileProvider;
    public DownloadProgressMonitor progressMonitor;
    public DownloadRequest currentRequest;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Executor executor = Executors.newSingleThreadExecutor();

    public DownloadFileManager(Builder builder) {
        this.client = Builder.getClient(builder);
        this.context = Builder.getContext(builder);
        this.threadSize = Builder.getThreadSize(builder);
        this.dao = Builder.getDao(builder);
        this.fileProvider = Builder.getFileProvider(builder);

        this.scheduler = new DownloadScheduler(threadSize, client, dao, context);
        this.scheduler.start();
    }

    @Override
    public void release() {
        // The scheduler is stopped and then shut down; the single-thread executor and the handler
        // are left as they are.
        scheduler.stop();
        scheduler.shutdown();
    }


    @Override
    public void download(DownloadRequest request) {

        if (!l00.CacheUtils.isNetworkAvailable(context)) {
            // Error code 1 is used both for an unavailable network and for a failed length lookup.
            request.getListener().onError(new IOException("net work not available"), 1);
            Logger.log(TAG, "当前网络不可用");
            return;
        }

        if (scheduler.isDownloading(request)) {
            Logger.log(TAG, "下载任务已经存在了");
            return;
        }


        // 1.先判断本地是否有文件
        // 2.再判断缓存中是否有记录
        // 3.如果都没有，才开始下载
        progressMonitor = null;
        // notifySuccess and notifyError read currentRequest, so it must be set before either can
        // run. A later download() call replaces it, and errors from an earlier task are then
        // reported to the newer listener.
        currentRequest = request;


        final File file = fileProvider.getExistingFile(request.getFileName());
        if (file != null && file.exists()) {
            Logger.log(TAG, "已经下载完成了");
            // This calls the listener on the caller's thread, while notifyError posts to the main
            // thread.
            notifySuccess();
            return;
        }


        final File targetFile;

        try {
            if(!fileProvider.isReady()){
                // Only the default provider is prepared here, even when a custom fileProvider is
                // set.
                DefaultFileProvider.getDefault().prepare(context);
            }
            targetFile= fileProvider.createFile(request.getFileName());
        } catch (IOException e) {
            e.printStackTrace();
            request.getListener().onError(e, 4);
            return;
        }

        // Work that reads the DAO and makes the HEAD request runs on a single background thread,
        // so two download() calls are handled in order.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                startDownload(request, targetFile);
            }
        });

    }


    public final void startDownload(DownloadRequest request, File targetFile) {

        List<m00.DownloadInfo> infoList = dao.get(request.getUrl());
        // Saved chunk records for this URL mean a partial download exists, so the content length
        // is not fetched again and the saved ranges are reused.
        if (infoList != null && infoList.size() > 0) {
            resumeDownload(request, targetFile);
        } else {// 下载
            long contentLength;
            try {
                contentLength = fetchContentLength(request);
                if (!fileProvider.hasEnoughSpace(contentLength)) {
                    notifyError(new IOException("not enough space."), 5);
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
                notifyError(e, 1);
                return;
            }

            // The space check above runs before this -1 check, so a response without a length is
            // first passed to hasEnoughSpace(-1).
            if (contentLength == -1) {
                notifyError(new IllegalArgumentException("content length 返回-1"), 1);
                Logger.log(TAG, "content length 返回-1");
                return;
            }
            Logger.log(TAG, "总长度:" + l00.CacheUtils.formatSize(contentLength));
            downloadInRanges(request, contentLength, targetFile);
        }


    }

    public final void resumeDownload(final DownloadRequest request, final File targetFile) {

        List<m00.DownloadInfo> infoList = dao.get(request.getUrl());
        if (infoList == null) {
            request.getListener().onError(new IOException("read cache file failed"), 10);
            return;
        }

        for (m00.DownloadInfo info : infoList) {
            DownloadRequest dr = request.copy();
            dr.setInfo(info);

            // 已下载过的分片回退一个字节重新请求
            dr.setStartPosition(info.start + (info.progress > 0 ? info.progress - 1 : 0));
            // The stored progress is reduced by the same one byte as the start position, so the
            // resumed range and the monitor's progress count stay consistent. Without this, the
            // re-fetched byte would be counted twice.
            info.progress = info.progress > 0 ? info.progress - 1 : 0;
            dr.setEndPosition(info.end);
            dr.setFile(targetFile);
            Logger.log(TAG, "线程 " + info.threadId + " 已经下载了 " + l00.CacheUtils.formatSize(info.progress));

            // One monitor is shared by every chunk of this download. It is built from the first
            // chunk only and reset to null in download() before each new request.
            if (progressMonitor == null) {
                // The total size comes from the first saved record, so all records for a URL are
                // expected to carry the same fileSize.
                progressMonitor = new DownloadProgressMonitor(dr, infoList.size(), info.fileSize, fileProvider);
            }

            dr.setProgressListener(progressMonitor);
            scheduler.submit(dr);
        }

    }

    public final long fetchContentLength(DownloadRequest request) throws IOException {
        // This is a HEAD request with 0 and 0 passed as range arguments. Its only purpose is to
        // read the content length.
        HttpConnection connection = client.newConnection(request.getUrl(), 0, 0);
        connection.setHeadRequest(true);
        return connection.getContentLength();
    }

    public final void downloadInRanges(DownloadRequest request, long contentLength, File targetFile) {

        // If contentLength is smaller than threadSize, rangeSize is 0, and every chunk but the
        // last gets an end of start - 1.
        long rangeSize = contentLength / threadSize;
        Logger.log(TAG, "平均长度:" + l00.CacheUtils.formatSize(rangeSize));

        for (int i = 0; i < threadSize; i++) {
            DownloadRequest dr = request.copy();
            long start = rangeSize * i;
            // Only the last chunk runs to contentLength - 1, so the remainder of the integer
            // division goes to it. Example: 1003 bytes on 4 threads gives a range size of 250 and
            // chunks 0-249, 250-499, 500-749 and 750-1002.
            long end = (i != threadSize - 1) ? rangeSize * (i + 1) - 1 : contentLength - 1;
            dr.setInfo(m00.DownloadInfo.create(request.getUrl(), start, end, i, contentLength));
            dr.setFile(targetFile);

            if (progressMonitor == null) {
                progressMonitor = new DownloadProgressMonitor(dr, threadSize, contentLength, fileProvider);
            }

            dr.setStartPosition(start);
            dr.setEndPosition(end);
            dr.setProgressListener(progressMonitor);

            scheduler.submit(dr);
        }
    }


    public final void notifyError(final Throwable error, final int errorCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                currentRequest.getListener().onError(error, errorCode);
            }
        });
    }

    public final void notifySuccess() {
        File file = fileProvider.getApkFile(currentRequest.getFileName());
        currentRequest.getListener().onSuccess(file);
    }


    public static class Builder {
        public Context context;
        public HttpConnection.Client client;
        public FileProvider fileProvider;
        public int threadSize;
        public m00.DownloadDao dao;

        public static final int DEFAULT_THREAD_SIZE = 1;


        public Builder setClient(HttpConnection.Client client) {
            this.client = client;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setFileProvider(FileProvider fileProvider) {
            this.fileProvider = fileProvider;
            return this;
        }

        public Builder setThreadSize(int threadSize) {
            this.threadSize = threadSize;
            return this;
        }

        public Builder setDao(m00.DownloadDao dao) {
            this.dao = dao;
            return this;
        }

        public DownloadFileManager build() {

            if (context == null) {
                throw new NullPointerException("context must be not null");
            }

            if (dao == null) {
                throw new NullPointerException("downloadDao must be not null");
            }

            if (client == null) {
                client = new HttpClientFactory.DefaultClient();
            }

            // Only 0 is replaced with the default. A negative threadSize passes this check, and
            // the range loop then submits no chunks.
            if (threadSize == 0) {
                threadSize = DEFAULT_THREAD_SIZE;
            }


            if (fileProvider == null) {
                fileProvider = DefaultFileProvider.getDefault();
            }

            return new DownloadFileManager(this);
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static HttpConnection.Client getClient(Builder builder) {
            return builder.client;
        }

        public static FileProvider getFileProvider(Builder builder) {
            return builder.fileProvider;
        }

        public static int getThreadSize(Builder builder) {
            return builder.threadSize;
        }

        public static m00.DownloadDao getDao(Builder builder) {
            return builder.dao;
        }

    }

    @Override
    public void stop() {
        scheduler.stop();
    }

    @Override
    public File getFile(String url) {
        // Null or empty input returns null without asking the provider.
        if(TextUtils.isEmpty(url)){
            return null;
        }

        return fileProvider.getApkFile(url);
    }
}
