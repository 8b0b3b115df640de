package rr;

import android.content.Context;

import app.AppContext;

import java.io.File;

/** Where the mmap logger writes: the app's files dir, "logging/mmap". */
public final class LogPathManager {
    private static final LogPathManager INSTANCE = new LogPathManager();

    private LogPathManager() {
    }

    public static LogPathManager getInstance() {
        return INSTANCE;
    }

    public File getLogDir() {
        Context context = MmapLogger.getInstance().context != null ? MmapLogger.getInstance().context : AppContext.getContext();
        return new File(new File(context.getFilesDir(), "logging"), "mmap");
    }
}
