package bridge;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import audio.AudioRecorder;
import audio.RecordCallbacks;
import audio.RecorderListeners;
import contract.BridgeContract;
import holder.CallbackHolder;
import ipc.ServiceHost;
import slice.FileSliceSource;

/**
 * Wraps one AudioRecorder and its state machine, and forwards listener setters to whichever of
 * them owns that listener.
 */
public class AudioRecorderBridge implements BridgeContract, RecorderListeners.CompletionListener {

    public AudioRecorder recorder;
    public RecorderStateMachine stateMachine; // 状态机
    public CallbackHolder callbackHolder = new CallbackHolder();

    public void initialize(final String tag, final ServiceHost host) {
        Context context = host.getAppContext();

        // The recorder and state machine are built only on the first call, so repeat calls keep
        // them but still reset the output directory and add a callback.
        if (recorder == null) {
            String fileDir = context.getFilesDir().getAbsolutePath() + "/audio/";
            recorder = new AudioRecorder(context, fileDir);
            recorder.setConfig(host.getConfig());
            // The state machine and recorder refer to each other, so both must exist before either
            // is used.
            stateMachine = new RecorderStateMachine(recorder, this);
            recorder.setStateMachine(stateMachine);
            recorder.attachStateMachine(stateMachine);
        }

        // This would throw if the recorder already existed while the state machine did not.
        stateMachine.setOutputDir(host.getOutputDir());

        // 注册回调流程
        callbackHolder.register(new FileSliceSource.Callback() {
            @Override
            public void onFileReady(@Nullable String file) {
                AudioRecorderBridge.getRecorder(AudioRecorderBridge.this).sliceFile(host, tag,
                        host.getSliceSize(), host.getSliceFormat(), file);
            }
        });
    }

    public static AudioRecorder getRecorder(AudioRecorderBridge bridge) {
        return bridge.recorder;
    }

    // 重置录音状态机
    @Override
    public void reset() {
        // 重置状态机
        if (stateMachine != null) {
            stateMachine.reset();
        }
        // 重置录音机
        if (recorder != null) {
            recorder.reset();
        }
    }

    @Override
    public boolean isReady() {
        // Ready only when the recorder reports ready and the state machine allows recording;
        // otherwise false.
        if (recorder != null && recorder.isReady()) {
            if (stateMachine != null) {
                // 状态判断
                return stateMachine.canRecord();
            }
        }

        return false;
    }

    @Override
    public void release() {
        // Only the recorder is released; the state machine is left as it is.
        if (recorder != null) {
            recorder.release();
        }
    }

    // 设置输出目录
    @Override
    public void setOutputDir(@NonNull String outDir) {
        if (recorder != null){
            recorder.setOutputDir(outDir);
        }
    }

    @Override
    public void recordCallback(RecordCallbacks.BooleanListener listener) {
        if (recorder != null) {
            recorder.setBooleanListener(listener);
        }
    }

    @Override
    public void setSliceListener(RecorderListeners.SliceListener listener) {
        if (recorder != null){
            recorder.setSliceListener(listener);
        }
    }

    @Override
    public void setRecordListener(RecorderListeners.RecordListener listener) {
        if (recorder != null){
            recorder.setRecordListener(listener);
        }
    }

    @Override
    public void setStateChangeListener(RecorderListeners.StateChangeListener listener) {
        if (stateMachine != null){
            stateMachine.setStateChangeListener(listener);
        }
    }

    @Override
    public void setEventListener(RecorderListeners.EventListener listener) {

    }

    @Override
    public void setErrorCodeListener(RecorderListeners.ErrorCodeListener listener) {
        if (recorder!=null){
            recorder.setErrorCodeListener(listener);
        }
    }

    @Override
    public void setLifecycleListener(RecorderListeners.LifecycleListener listener) {
        if (stateMachine!=null){
            stateMachine.setLifecycleListener(listener);
        }
    }

    @Override
    public void start() {
        if (recorder != null) {
            // The state is set before the recorder acts, and only the recorder is null-checked, so
            // a null state machine would throw here.
            stateMachine.setState(1);
            recorder.start();
        }
    }

    @Override
    public void stop() {
        if (recorder != null) {
            stateMachine.setState(2);
            recorder.stop();
        }
    }

    @Override
    public void pause() {
        if (recorder != null) {
            stateMachine.setState(3);
            recorder.pause();
        }
    }

    @Override
    public void resume() {
        if (recorder != null) {
            stateMachine.setState(4);
            recorder.resume();
        }
    }
}
