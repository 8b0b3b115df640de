package vr;

import androidx.annotation.RestrictTo;

import com.didi.sdk.logging.logger2.CLoggerProtocol;

/**
 * Forwards all calls to the native logger once it has been loaded and initialized.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class CLoggerDelegate implements ICLogger {
    public static CLoggerDelegate instance;

    public ICLogger logger;
    public CLoggerCallback callback;
    public boolean initialized;

    /**
     * Lazily creates the shared delegate. The null check sits outside the lock and is not repeated
     * inside it, so two threads racing here may each build an instance.
     */
    public static CLoggerDelegate getInstance() {
        if (instance == null) {
            synchronized (CLoggerDelegate.class) {
                instance = new CLoggerDelegate();
            }
        }
        return instance;
    }

    @Override
    public void setCallback(CLoggerCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs at most once after a successful start. When the native logger is not available, nothing
     * is marked initialized, so a later call tries again.
     */
    @Override
    public void init(String namePrefix,
                     String cacheDirPath,
                     String logDirPath,
                     String logLevel,
                     String compressType) {
        if (initialized) {
            return;
        }
        if (CLoggerProtocol.isAvailable()) {
            logger = CLoggerProtocol.getInstance();
            // The callback has to be handed over before init so that statuses reported during init
            // can reach it. A callback set after a successful init stays only on the delegate.
            logger.setCallback(callback);
            logger.init(namePrefix, cacheDirPath, logDirPath,
                    logLevel, compressType);
            initialized = true;
        } else {
            // With no logger, every forwarding method below does nothing instead of throwing.
            logger = null;
        }
    }

    @Override
    public void setFlushSync(boolean flushSync) {
        if (logger != null) {
            logger.setFlushSync(flushSync);
        }
    }

    @Override
    public void setDecryptKey(String decryptKey) {
        if (logger != null) {
            logger.setDecryptKey(decryptKey);
        }
    }

    @Override
    public void exportLog(String clientId, String outPath, int beginIndex) {
        if (logger != null) {
            logger.exportLog(clientId, outPath, beginIndex);
        }
    }

    @Override
    public void writeRecord(String clientId, String time, String func, String tag,
                            String level, long threadId, String encryptMsg, String rawMsg, int radioState) {
        if (logger != null) {
            logger.writeRecord(clientId, time, func, tag, level, threadId,
                    encryptMsg, rawMsg, radioState);
        }
    }

    @Override
    public void flush() {
        if (logger != null) {
            logger.flush();
        }
    }
}
