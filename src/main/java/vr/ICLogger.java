package vr;

import androidx.annotation.RestrictTo;

/**
 * Contract shared by the native logger and the delegate that forwards to it. init is expected
 * before the other calls take effect.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface ICLogger {

    void setCallback(CLoggerCallback callback);
    void init(String namePrefix,
              String cacheDirPath,
              String logDirPath,
              String logLevel,
              String compressType);
    void setFlushSync(boolean flushSync);
    void setDecryptKey(String decryptKey);
    void exportLog(String clientId, String outPath, int beginIndex);
    void writeRecord(String clientId, String time, String func, String tag,
                     String level, long threadId, String encryptMsg, String rawMsg, int radioState);
    void flush();
}
