// Stand-in for the audio-recording SDK's context: what the business side tells the recorder.
package audiocontext;

import android.content.Context;

import audioupload.Uploader;

public interface RecordContext {
    long getMaxDuration();

    int getClientType();

    String getLanguage();

    boolean isDebug();

    String getAppVersion();

    String getDataSource();

    String getDeviceId();

    String getUserId();

    int getVersionCode();

    int getChannelId();

    String getBusinessId();

    String getCaller();

    boolean isEnabled();

    boolean isTestMode();

    Uploader getUploader();

    String getToken();

    Context getAppContext();

    String getSessionId();

    Logger getLogger();

    String getCacheDirPath();

    String getExtraJson();

    int getTimeZoneOffset();

    int getRecordMode();

    interface Logger {
        void log(String log);

        void log(String log, Throwable e);
    }
}
