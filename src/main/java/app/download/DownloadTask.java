package app.download;

import android.content.Context;

import com.xiaoju.speech.download.DownloadError;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads one piece of the file (a byte range) into its place, resuming after {@code status} bytes. */
public class DownloadTask implements Runnable {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final DownloadManager manager;
    private final Context context;
    private final String url;
    private final File file;
    private final int status;
    private final long pieceCount;
    private final int index;
    private volatile boolean done;

    public DownloadTask(DownloadManager manager, Context context, String url, File file, int status,
            long pieceCount, int index) {
        this.manager = manager;
        this.context = context;
        this.url = url;
        this.file = file;
        this.status = status;
        this.pieceCount = pieceCount;
        this.index = index;
    }

    public boolean isDone() {
        return done;
    }

    @Override
    public void run() {
        long start = index * pieceCount + status;
        long end = (index + 1) * pieceCount - 1;
        Request request = new Request.Builder().url(url).header("Range", "bytes=" + start + "-" + end).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (response.code() != 206 || body == null) {
                manager.notifyError(new Exception("range not served: " + response.code()), DownloadError.HTTP_ERROR);
                return;
            }
            int got = status;
            try (RandomAccessFile raf = new RandomAccessFile(file, "rw"); InputStream in = body.byteStream()) {
                raf.seek(start);
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    raf.write(buf, 0, n);
                    got += n;
                    manager.progressMap.put(index, got);
                    manager.addDownloadedSize(n);
                }
            }
            storage.ProgressStore.getInstance().save(context, url, manager.progressMap);
        } catch (IOException e) {
            storage.ProgressStore.getInstance().save(context, url, manager.progressMap);
            manager.notifyError(e, DownloadError.NET_ERROR);
        } finally {
            done = true;
        }
    }
}
