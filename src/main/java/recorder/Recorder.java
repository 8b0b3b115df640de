package recorder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.audiorecorder.helper.recorder.modules.PcmRecorder;

import java.io.File;

import ig.RecorderListener;

/** A trip recorder: start, pause, resume and stop, with its listeners and directories. */
public interface Recorder {

    void startRecord();

    void resumeRecord();

    void pauseRecord();

    void stopRecord();

    boolean isRecording();

    void setRecordCallback(RecordCallback recordCallback);

    void setTickListener(TickListener listener);

    void setLifecycleListener(LifecycleListener listener);

    void setFileListener(FileListener listener);

    void setErrorCodeListener(ErrorListener listener);

    void setSilenceListener(BooleanListener listener);

    @NonNull
    File getCacheDir();

    @NonNull
    File getDefaultDir();

    boolean isDefaultDir(@Nullable File dir);

    /** Finer control: pause the file writer alone, and listen to the raw microphone PCM. */
    interface Controller {
        void pauseWriter();

        void setBooleanListener(PcmPipeline.Listener listener);
    }

    /** Told when an audio file is complete. */
    interface CompletionListener {
        void onFileEnd(File file);
    }

    /** Told once a second of the recorded duration, in milliseconds. */
    interface TickListener {
        void onTick(int durationMillis);
    }

    interface LifecycleListener {
        void onStart();

        void onResume();

        void onPause();

        void onStop();
    }

    /** A lifecycle listener that also wants the PCM. */
    interface PcmListener extends LifecycleListener {
        void onPcmData(byte[] data, int offset, int length);
    }

    interface FileListener {
        void onFileStart(String path);

        void onFileEnd(String path);
    }

    interface ErrorListener extends RecorderListener.ErrorCodeListener {
    }

    interface BooleanListener extends PcmRecorder.SilenceListener {
    }
}
