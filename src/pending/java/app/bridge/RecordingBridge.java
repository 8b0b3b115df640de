package app.bridge;

import androidx.annotation.NonNull;

import model.EngineConfig;

import dispatch.ConfigApplier;

/**
 * Adapts api.VoiceEngine onto an EngineCore by forwarding each call unchanged; config and event
 * listeners are the only calls that do not reach the core.
 */
public class RecordingBridge implements api.VoiceEngine {
    /**
     * Created once in the constructor and never replaced, so listeners set here stay attached to
     * the same core for the bridge's lifetime.
     */
    public EngineCore stream;

    public RecordingBridge() {
        this.stream = new EngineCore();
    }

    @Override
    public void setStatusListener(callback.EngineCallbacks.StatusListener listener) {
        stream.setStatusListener(listener);
    }

    @Override
    public void resume() {
        stream.resume();
    }

    @Override
    public void applyConfig(EngineConfig config) {
        // Config is applied through ConfigApplier, not the core, so it does not depend on this
        // bridge's EngineCore instance.
        ConfigApplier.apply(config);
    }

    @Override
    public void setStreamListener(callback.StreamCallbacks.Listener listener) {
        stream.setStreamListener(listener);
    }

    @Override
    public void sendRequest(String s, model.ResponseHandler handler) {
        stream.sendRequest(s, handler);
    }

    @Override
    public void stop() {
        stream.stop();
    }

    @Override
    public void start() {
        stream.start();
    }

    @Override
    public void setErrorListener(callback.EngineCallbacks.ErrorListener listener) {
        stream.setErrorListener(listener);
    }

    @Override
    public void reset() {
        stream.reset();
    }

    @Override
    public void release() {
        stream.release();
    }

    // Intentionally ignored: events are not forwarded to the delegate
    @Override
    public void setEventListener(callback.EngineCallbacks.EventListener listener) {

    }

    @Override
    public void pause() {
        stream.pause();
    }

    @Override
    public boolean isActive() {
        return stream.isActive();
    }

    @Override
    public void setLifecycleListener(callback.EngineCallbacks.LifecycleListener listener) {
        stream.setLifecycleListener(listener);
    }

    @Override
    public void connect(@NonNull String connectionId) {
        stream.connect(connectionId);
    }

    @Override
    public void setResultListener(callback.EngineCallbacks.ResultListener listener) {
        stream.setResultListener(listener);
    }

    @Override
    public void setDataListener(callback.EngineCallbacks.DataListener listener) {
        stream.setDataListener(listener);
    }
}
