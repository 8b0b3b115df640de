package n00;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketTimeoutException;
import java.util.concurrent.BlockingQueue;

import l00.CacheUtils;
import m00.ThreadDao;
import m00.ThreadInfo;
import z50.Logger;

public class DownloadThread extends Thread
{

    public static final String TAG = "UpgradeSDK_Download";

    /**
     * 缓冲区大小
     */
    public static final int BUFFER_SIZE = 1024 * 100;

    public static final String THREAD_NAME_IDLE = "DownloadDispatcher-Idle";

    public static final String THREAD_NAME_DOWNLOADING = "DownloadDispatcher-downloading";

    public int threadId;

    /**
     * 线程运行标记
     */
    public volatile boolean running = true;

    public HttpConnection.Factory connectionFactory;

    /**
     * 线程是否下载完成
     */
    public volatile boolean finished;

    /**
     * 请求队列
     */
    public BlockingQueue<DownloadRequest> queue;

    /**
     * 请求数据库帮助类
     */
    public ThreadDao threadDao;

    /**
     * 请求缓存信息
     */
    public ThreadInfo currentTask;

    public DownloadDispatcher dispatcher;

    /**
     * 下载请求
     */
    public DownloadRequest request;

    public Context context;

    public DownloadThread(BlockingQueue<DownloadRequest> queue, HttpConnection.Factory connectionFactory, int threadId, ThreadDao threadDao, Context context)
    {
        this.queue = queue;
        this.connectionFactory = connectionFactory;
        this.threadId = threadId;
        this.threadDao = threadDao;
        this.context = context;
    }

    /**
     * 终止线程
     */
    public void shutdown()
    {
        running = false;
        interrupt();
        Logger.info(TAG, "主动停止线程");
    }

    @Override
    public void run()
    {
        // The loop ends only after shutdown clears running. A normal finish or cancel returns to
        // take the next request.
        while (running)
        {
            try
            {
                /**
                 * 标记线程处于空闲状态
                 */
                setName(THREAD_NAME_IDLE);
                // 从等待队列中取出一个请求交由此线程处理
                request = queue.take();
                finished = false;
                // 标记线程处于下载状态
                setName(THREAD_NAME_DOWNLOADING);
                //得到下载信息类的个体
                currentTask = request.getThreadInfo();
                Logger.info(TAG, "thread id is " + currentTask.threadId + " 开始工作");
                dispatcher = request.getDispatcher();
                // 开始下载
                download();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
                // take() or an interrupted write ends here. Progress that is not finished is saved
                // so the next request can resume from it.
                Logger.info(TAG, "线程被 " + threadId + "打断了" + " completed" + finished);
                // 断点续传关键
                if (threadDao != null && !finished && currentTask != null)
                {
                    threadDao.save(currentTask);
                }
                if (dispatcher != null)
                {
                    // 调用请求的回调
                    dispatcher.onRequestInterrupted(request);
                }
            }
        }
    }

    /**
     * 下载
     *
     */
    public final void download()
    {
        // 获取文件 准备空间
        HttpConnection connection = connectionFactory.create(request.getUrl(), request.getStartPosition(), request.getEndPosition());
        RandomAccessFile rafAccessFile = null;
        InputStream inputStream = null;
        try
        {
            connection.connect(false);
            Logger.info(TAG, "剩余下载的大小:" + CacheUtils.formatSize(connection.getContentLength()));
            // Error kinds are reported as 1 for a bad status, 2 for an unknown length and 3 for an
            // I/O failure.
            if (!connection.isSuccessful())
            {
                dispatcher.reportError(request, null, 1);
                return;
            }
            if (connection.getContentLength() == -1)
            {
                dispatcher.reportError(request, null, 2);
                return;
            }
            inputStream = connection.openStream();
            // "rwd" writes each block straight to storage, so the saved progress never runs ahead
            // of the data on disk.
            rafAccessFile = new RandomAccessFile(request.getFilePath(), "rwd");
            rafAccessFile.seek(request.getStartPosition());
            transfer(rafAccessFile, inputStream);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            dispatcher.reportError(request, e, 3);
            Logger.error(TAG, "download --- " + e.getMessage());
        }
        finally
        {
            // 断点续传关键  未下载完成时保存下载进度
            if (threadDao != null && !finished)
            {
                threadDao.save(currentTask);
            }
            if (rafAccessFile != null)
            {
                CacheUtils.closeQuietly(rafAccessFile);
            }
            connection.close();
        }
    }

    /**
     * 将输入流写入文件，直到读取完成、任务取消或线程停止
     */
    public final void transfer(RandomAccessFile randomAccessFile, InputStream inputStream) throws IOException
    {
        byte[] buffer = new byte[BUFFER_SIZE];
        int len = -1;
        // Checks connectivity and cancellation before every read, so a stop takes effect within
        // one buffer of up to 100 KB.
        while (running)
        {
            // 网络断开处理

            if (!CacheUtils.isNetworkAvailable(context))
            {
                // Loss of network surfaces as an IOException, which download reports as kind 3 and
                // then saves progress.
                throw new SocketTimeoutException("网络连接失败");
            }
            if (request.isCancelled())
            {
                // 调用请求的回调
                dispatcher.onRequestCancelled();
                Logger.info(TAG, "线程 " + currentTask.threadId + " 取消任务");
                return;
            }
            len = inputStream.read(buffer);
            if (len < 0)
            {
                finished = true;
                Logger.info(TAG, "线程 " + currentTask.threadId + " 下载完成" + currentTask);
                if (currentTask.id != null)
                {
                    // The record is deleted only when the bytes received exactly fill the
                    // inclusive range. For example, start 0 and end 999 need progress 1000.
                    if (currentTask.end - currentTask.start + 1 == currentTask.progress)
                    {
                        threadDao.delete(currentTask);
                    }
                }
                // 调用请求的回调
                dispatcher.onRequestFinished(request);
                return;
            }
            randomAccessFile.write(buffer, 0, len);
            // Progress grows by the bytes actually written, not by the buffer size.
            currentTask.progress += len;
            dispatcher.onProgress();
        }
        Logger.info(TAG, "线程被主动停止了 结束文件读取任务");
    }

}
