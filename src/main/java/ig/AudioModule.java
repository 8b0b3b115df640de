package ig;

import com.didi.sdk.audiorecorder.helper.recorder.modules.DefaultPcmRecorder;

import java.util.concurrent.atomic.AtomicBoolean;

import vg.AudioLogger;

/**
 * Base for recorder modules; start and stop are idempotent and serialized by the object lock, and
 * subclasses supply the real work in performStart and performStop.
 */
public abstract class AudioModule
implements RecorderContracts.Recorder, RecorderContracts.ErrorCodeAware {
    public RecorderListener.BooleanListener booleanListener;
    public AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Built from toString at construction, so every log line identifies this instance.
     */
    public final String tag = "AudioProcessModule(" + this + ") -> ";
    public RecorderListener.ErrorCodeListener errorCodeListener;

    /**
     * Local copy so a concurrent setter cannot null the field between the check and the call.
     */
    public void notifyError(int errorCode) {
        RecorderListener.ErrorCodeListener errorCodeListener = this.errorCodeListener;
        if (errorCodeListener != null) {
            errorCodeListener.onError(errorCode);
        }
    }

    public final void setBooleanListener(RecorderListener.BooleanListener booleanListener) {
        this.booleanListener = booleanListener;
    }

    public abstract boolean performStart();

    public abstract void performStop();

    @Override
    public final synchronized boolean isStarted() {
        boolean result = this.started.get();
        if (DefaultPcmRecorder.LOG_MODULE_START_FLAG) {
            AudioLogger.log(this.tag + "isStarted: " + result);
        }
        return result;
    }

    @Override
    public final void setErrorCodeListener(RecorderListener.ErrorCodeListener errorCodeListener) {
        this.errorCodeListener = errorCodeListener;
    }

    @Override
    public final synchronized void start() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.tag);
        builder.append("start -> mIsStarted = ");
        builder.append(this.started.get());
        AudioLogger.log(builder.toString());
        if (!this.started.get()) {
            builder = new StringBuilder();
            builder.append(this.tag);
            builder.append("start -> performStart");
            AudioLogger.log(builder.toString());
            boolean success = this.performStart();
            builder = new StringBuilder();
            builder.append(this.tag);
            builder.append("start -> performStart2");
            AudioLogger.log(builder.toString());
            // The flag follows performStart's result, so a failed start leaves the module stopped
            // and a later start retries.
            this.started.set(success);
            builder = new StringBuilder();
            builder.append(this.tag);
            builder.append("start -> mIsStarted = ");
            builder.append(this.started.get());
            AudioLogger.log(builder.toString());
        }
    }

    @Override
    public final synchronized void stop() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.tag);
        builder.append("stop -> mIsStarted = ");
        builder.append(this.started.get());
        AudioLogger.log(builder.toString());
        if (this.started.get()) {
            // Cleared before performStop, so isStarted already reports false while teardown runs.
            this.started.set(false);
            builder = new StringBuilder();
            builder.append(this.tag);
            builder.append("stop -> mIsStarted = ");
            builder.append(this.started.get());
            AudioLogger.log(builder.toString());
            builder = new StringBuilder();
            builder.append(this.tag);
            builder.append("stop -> performStop");
            AudioLogger.log(builder.toString());
            this.performStop();
            builder = new StringBuilder();
            builder.append(this.tag);
            builder.append("stop -> performStop2");
            AudioLogger.log(builder.toString());
        }
    }
}
