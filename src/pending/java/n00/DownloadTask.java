package n00;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadTask {
    public DownloadListener listener;
    public volatile boolean canceled;
    public volatile boolean failed;
    public Handler handler = new Handler(Looper.getMainLooper());
    public FileProvider fileProvider;
    public Executor executor;
    public DownloadQueue queue;
    public DownloadRequest request;
    public AtomicInteger requestCount = new AtomicInteger();
    public long lastTime;
    public int threadSize;
    public long fileSize;

    public DownloadTask(final DownloadRequest request, int threadSize, long fileSize, FileProvider fileProvider) {
        this.listener = request.getListener();
        this.request = request;
        this.threadSize = threadSize;
        this.fileSize = fileSize;
        this.fileProvider = fileProvider;
        this.executor = new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    public final void postProgress(final int progress) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(progress);
            }
        });
    }

    public void cancel() {
        if (canceled) {
            return;
        }
        canceled = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }

    public void setQueue(DownloadQueue queue) {
        this.queue = queue;
    }

    public void reportError(DownloadRequest request, final Throwable throwable, final int code) {
        updateQueue(request);
        if (failed) {
            return;
        }
        failed = true;
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onError(throwable, code);
            }
        });
    }

    public void updateQueue(DownloadRequest request) {
        if (queue != null) {
            queue.removeRequest(request);
        }
    }

    public void finish(final DownloadRequest request) {
        updateQueue(request);
        final int count = requestCount.incrementAndGet();
        postProgress(100);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (count == threadSize) {
                    try {
                        listener.onSuccess(fileProvider.rename(request.getMd5()));
                    } catch (IOException e) {
                        e.printStackTrace();
                        listener.onError(e, DownloadListener.CREATE_FILE_FAIL);
                    }
                }
            }
        });

    }

    public synchronized void updateProgress() {
        if (canceled || failed) {
            return;
        }
        long total = queue.getTotalProgress();
        int progress;
        if (fileSize < 1) {//返回100给用户
            progress = 100;
        } else {
            progress = (int) (total * 100.0 / fileSize);
        }
        if (request != null && progress >= 1 && progress <= 100) {
            postProgress(progress);
        }
    }
}
