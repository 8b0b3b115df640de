package modules;

import ig.AudioModule;
import recorder.Encoder;
import recorder.PcmPipeline;

/** An encoder module that hands its output to one attached sink. */
public abstract class BaseEncoder extends AudioModule implements Encoder {

    private volatile PcmPipeline.Sink sink;

    @Override
    public void attach(PcmPipeline.Sink sink) {
        this.sink = sink;
    }

    @Override
    public void detach(PcmPipeline.Sink sink) {
        if (sink == null || this.sink == sink) {
            this.sink = null;
        }
    }

    protected final void emit(byte[] data, int length) {
        PcmPipeline.Sink current = sink;
        if (current != null && length > 0) {
            current.onEncoded(data, length);
        }
    }
}
