/*
 * Holds download requests in a set and feeds them through one shared priority queue to a fixed
 * pool of DownloadThread workers. add puts a request in both the queue and the set and links its
 * dispatcher back to this object. start then builds one worker per slot, and each worker takes
 * requests from the same queue. The set is used by cancelAll, isDuplicate and getTotalProgress,
 * and most of the code that reads or changes it locks on the set.
 */
package n00;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;

import m00.ThreadDao;
import z50.Logger;

/**
 * 请求的调度分发
 * 所有的下载任务会存储在这里
 */
public class RequestQueue
{
    public static final String TAG = "UpgradeSDK_RequestQueue";

    // 下载任务接收线程
    public DownloadThread[] threads;

    // 下载的请求集合
    public Set<DownloadRequest> requests = new HashSet<>();


    /**
     * 请求队列
     */
    public PriorityBlockingQueue<DownloadRequest> pendingQueue = new PriorityBlockingQueue<>(4);

    /**
     * 数据库操作类
     */
    public ThreadDao threadDao;

    public HttpConnection.Factory connectionFactory;

    public Context context;

    public RequestQueue(int threadSize, HttpConnection.Factory connectionFactory, ThreadDao threadDao, Context context)
    {
        // The pool size is fixed here. Slots stay null until start fills them, which is why
        // stopThreads checks for null.
        this.threads = new DownloadThread[threadSize];
        this.threadDao = threadDao;
        this.connectionFactory = connectionFactory;
        this.context = context;
    }

    /**
     * 取消下载任务
     */
    public void cancelAll()
    {
        Logger.info(TAG, "取消" + requests.size() + "个下载任务");
        // Iterates a copy so that cancel callbacks which call remove do not change the set during
        // the loop.
        List<DownloadRequest> tempRequests;
        synchronized (requests)
        {
            tempRequests = new ArrayList<>(requests);
        }
        for (DownloadRequest downloadRequest : tempRequests)
        {
            // 取消任务
            downloadRequest.cancel();
        }
        // Clears the whole set only after every copied request has been cancelled.
        synchronized (requests)
        {
            requests.clear();
        }
    }

    /**
     * 停止下载线程
     */
    public void stopThreads()
    {
        for (DownloadThread thread : threads)
        {
            if (thread != null)
            {
                // shutdown clears the running flag and interrupts the worker. A worker blocked in
                // take() then saves its unfinished progress and leaves its loop.
                thread.shutdown();
            }
        }
    }

    /**
     * 从任务集合中移除任务
     *
     * @param request
     */
    public void remove(DownloadRequest request)
    {
        // Every access to the set locks on the set itself.
        synchronized (requests)
        {
            // This is false when the request is no longer tracked, for example after cancelAll has
            // cleared the set.
            boolean remove = requests.remove(request);
            Logger.info(TAG, "移除下载任务" + remove + " " + request);
        }
    }

    /**
     * 将请求加入等待队列和任务集合
     *
     * @param request
     */
    public void add(DownloadRequest request)
    {
        // 加入到等待队列中
        pendingQueue.add(request);
        synchronized (requests)
        {
            requests.add(request);
        }
        // Gives the request's dispatcher a reference back to this queue.
        request.getDispatcher().setRequestQueue(this);
    }

    /**
     * 启动下载的线程
     */
    public void start()
    {
        // 先停止 后启动
        stopThreads();
        // Each worker gets its slot index as its thread id and takes from pendingQueue, so a
        // queued request is handled by only one worker.
        for (int index = 0; index < threads.length; index++)
        {
            DownloadThread downloadThread = new DownloadThread(pendingQueue, connectionFactory, index, threadDao, context);
            threads[index] = downloadThread;
            downloadThread.start();
        }
    }

    /**
     * 判断请求地址是否以已有任务的地址结尾
     *
     * @param request
     */
    public boolean isDuplicate(DownloadRequest request)
    {
        List<DownloadRequest> tempRequests;
        synchronized (requests)
        {
            tempRequests = new ArrayList<>(requests);
        }
        for (DownloadRequest downloadRequest : tempRequests)
        {
            if (downloadRequest != null)
            {
                if (request.getUrl().endsWith(downloadRequest.getUrl()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 总的下载进度
     */
    public long getTotalProgress()
    {
        // An empty set returns 0 without copying or locking.
        if (requests.size() == 0)
        {
            return 0;
        }
        long totalProgress = 0;
        synchronized (requests)
        {
            List<DownloadRequest> tempRequests = new ArrayList<>(requests);
            for (DownloadRequest request : tempRequests)
            {
                if (request != null)
                {
                    // This sums the byte progress of every tracked request. It expects each
                    // request to hold a non-null ThreadInfo.
                    totalProgress += request.getThreadInfo().progress;
                }
            }
        }
        return totalProgress;
    }

}
