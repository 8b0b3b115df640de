package l00;

import android.content.Context;

import com.didichuxing.download.greendao.DownloadRecordStore;

import java.io.File;

import n00.DownloadFileManager;
import n00.DownloadRequest;

public class DefaultDownloadClientFactory implements DownloadClientFactory {

    public Context context;

    public DefaultDownloadClientFactory(Context context) {
        this.context = context;
    }

    @Override
    public DownloadClient create() {
        // Each call builds a new client with its own DownloadFileManager.
        return new DefaultDownloadClient(context);
    }

    /**
     * Inner class, so each client holds a reference to its factory; every call is forwarded to the
     * manager.
     */
    public class DefaultDownloadClient implements DownloadClient {

        public DownloadFileManager downloadFileManager;

        public DefaultDownloadClient(Context context) {
            // The manager gets its own DownloadRecordStore built from the same context.
            downloadFileManager = new DownloadFileManager.Builder()
                    .context(context)
                    .recordStore(new DownloadRecordStore(context))
                    .build();
        }

        @Override
        public void download(DownloadRequest info) {
            downloadFileManager.download(info);
        }

        @Override
        public File getFile(String version) {
            return downloadFileManager.getFile(version);
        }

        @Override
        public void cancelAll() {
            downloadFileManager.cancelAll();
        }

        @Override
        public void release() {
            downloadFileManager.release();
        }
    }
}
