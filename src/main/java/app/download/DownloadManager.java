package app.download;

import android.content.Context;
import android.os.SystemClock;

import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpc;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.xiaoju.speech.download.DownloadError;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager {

  public static DownloadManager instance;
  public final String logTag = "DownloadManager--->";
  public volatile long downloadedSize;
  public Context context;
  public final ExecutorService executor = Executors.newCachedThreadPool();
  public DownloadTask[] tasks;
  public RpcServiceFactory rpcF;
  public HttpRpcClient httpClient;
  public Map<Integer, Integer> progressMap = new ConcurrentHashMap<>();
  public DownloadListener listener;

  /**
   * Only the context of the first call is kept. Later calls return the same instance.
   */
  public static DownloadManager getInstance(Context context) {
    synchronized (DownloadManager.class) {
      if (instance == null) {
        instance = new DownloadManager(context);
      }
      return instance;
    }

  }

  public DownloadManager(Context context) {
    this.context = context;
    this.rpcF = new RpcServiceFactory(context);
    this.httpClient = (HttpRpcClient) rpcF.getRpcClient("https");
    // The file is split across three pieces, one task each.
    this.tasks = new DownloadTask[3];
  }

  public void addDownloadedSize(long size) {
    downloadedSize += size;
  }

  /**
   * 下载文件
   */
  public boolean download(final String url, final File file, final String md5,
      final DownloadListener listener) {
    if (file == null) {
      listener.onError(new Exception("the file ==null "), DownloadError.PARAMS_ERROR);
      return false;
    }
    HttpRpcRequest request = new HttpRpcRequest.Builder()
        .setUrl(url)
        .build();
    httpClient.newRpc(request)
        .enqueue(new HttpRpc.Callback() {
          @Override public void onFailure(HttpRpcRequest failedRequest, IOException e) {
            listener.onError(e, DownloadError.NET_ERROR);
          }

          @Override public void onSuccess(HttpRpcResponse response) {
            long fileSize = -1;
            if (response.isSuccessful()) {
              try {
                fileSize = response.getContent().getContentLength();
                // If the body reports no length, the header is parsed instead. A missing or
                // unparsable header leaves the size at zero or below, and the download is not
                // started.
                if (fileSize <= 0) {
                  // fall back to the content-length header
                  try {
                    String length = response.getHeader("content-length");
                    fileSize = Long.parseLong(length);
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                }

                if (fileSize > 0) {
                  doDownload(url, file, fileSize, md5, listener);
                } else {
                  listener.onError(new Exception("the fileSize < 0 "), DownloadError.MD5_ERROR);
                }
              } catch (IOException e) {
                e.printStackTrace();
              }
            } else {
              listener.onError(new Exception(response.getReason()),
                  DownloadError.HTTP_ERROR);
            }
          }
        });
    // The result is always false. The outcome reaches the caller only through the listener
    // callbacks.
    return false;
  }

  public void notifyError (Exception e ,DownloadError downloadError){

    if (listener != null ){
      listener.onError(e,downloadError);
    }
  }

  /**
   * 向上取整
   */
  public final long ceilDivide(long n, int m) {
    // For example, n = 10 and m = 3 gives 3 with remainder 1, so the result is 4. With n = 9 the
    // result is 3.
    long t = (n % m) ;
    long s = n / m  ;
    return t != 0 ? s+1 : s;
  }

  public final void doDownload(final String url, final File file, final long fileSize, final String md5,
      final DownloadListener listener) {
    // The listener is kept so that notifyError can reach the current download.
    this.listener = listener;
    executor.execute(new Runnable() {
      @Override public void run() {

        // restore the saved progress of each piece
        Map<Integer, Integer> progress = storage.ProgressStore.getInstance()
            .load(context, url);
        if (!progress.isEmpty()) {
          for (Map.Entry<Integer, Integer> entry : progress.entrySet()) {
            progressMap.put(entry.getKey(), entry.getValue());
            // The restored per-piece counts are added up as the bytes already downloaded.
            downloadedSize += entry.getValue();
          }
        }
        // start over when the saved progress does not fit or the file is gone
        long t = ceilDivide(fileSize,tasks.length);
        long pieceCount = t;
        // Saved progress is used only if it has one entry per task and the file still exists.
        // Otherwise every piece restarts at zero and the byte count is reset.
        if ((progressMap.size() != tasks.length) || !file.exists()) {
          progressMap.clear();
          for (int i = 0; i < tasks.length; i++) {
            progressMap.put(i, 0);
          }
          downloadedSize = 0;
        }
        // start a task for every piece that is not complete yet
        for (int i = 0; i < tasks.length; i++) {
          int status = progressMap.get(i);
          // A piece gets a task only while its saved progress is below the piece length. Pieces
          // already at full length keep a null slot.
          boolean has_finished = status < pieceCount;
          if (has_finished) {
            tasks[i] = new DownloadTask(DownloadManager.this, context, url, file, status, pieceCount, i);
            executor.submit(tasks[i]);
          } else {
            tasks[i] = null;
          }
        }
        // The progress is saved after any reset, so the store always matches the pieces that were
        // just started.
        storage.ProgressStore.getInstance().save(context, url, progressMap);

        // report progress until all tasks are done
        boolean finished = false;
        // The loop polls every 500 ms and reports progress at least once. Null slots are skipped,
        // so if no task was started the loop ends after one pass.
        while (!finished) {
          finished = true;
          for (int i = 0; i < tasks.length; i++) {
            if (tasks[i] == null) {
              continue;
            }
            finished &= tasks[i].isDone();
          }
          listener.onProgress(fileSize, downloadedSize);
          SystemClock.sleep(500);
        }
        // drop the saved progress and verify the file
        storage.ProgressStore.getInstance().clear(context, url);

        try {
          String md5Local =
              checksum.Md5Utils.fileMd5(file);
          boolean md5Match = md5.equals(md5Local);
          if (md5Match) {
            listener.onComplete(file.getAbsolutePath(), md5);
          } else {
            file.delete();
            listener.onError(new Exception("the file md5 is error"), DownloadError.MD5_ERROR);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });



  }
}
