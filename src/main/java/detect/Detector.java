package detect;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

import ff.DetectCallback;
import ye.Margins;
import listener.FrameResultListener;

/**
 * Hands camera frames to a FrameProcessor and forwards each result to the callback.
 */
public class Detector {
    public boolean enabled;

    public boolean paused = false;

    public DetectCallback callback;

    public Detector(DetectCallback callback) {
        this.callback = callback;
        processor = new FrameProcessor();
        processor.setListener(frameListener);
    }

    public FrameResultListener frameListener = new FrameResultListener() {

        @Override
        public void onFrameResult(byte[] data, DetectResultBean result) {
            // Runs on the processor's handler thread, not the thread that submitted the frame.
            callback.onDetectResult(data, result);
        }
    };

    public boolean isPaused() {
        return paused;
    }

    public int count = 0;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void detect(String tag, byte[] data, int width, int height, Margins margin, int format, String[] pipelineNames, int degree) {

        // Synchronizing on this keeps the enabled check and the frame submission together.
        synchronized (this) {
            // Frames are submitted only while enabled is true.
            if (enabled) {
                if (isPaused()) {
                    return;
                }

                processor.submitFrame(tag, data, width, height, margin, format, pipelineNames, degree);
            }
        }
    }


    public FrameProcessor processor;

    public void pause() {
        paused = true;
    }

}
