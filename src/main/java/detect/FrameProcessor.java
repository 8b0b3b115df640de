package detect;

import android.graphics.Rect;
import android.text.TextUtils;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

import engine.DetectEngine;
import ye.Margins;
import listener.FrameResultListener;
import log.Logger;
import thread.HandlerProvider;

/**
 * Runs detection on the handler thread, keeping at most one frame pending.
 */
public class FrameProcessor {
    public FrameResultListener listener;
    public final Object lock = new Object();

    public void setListener(FrameResultListener listener) {
        this.listener = listener;
    }

    public Object getSelf() {
        return this;
    }

    /**
     * Volatile because it is written by the submitting thread and read from the handler thread.
     */
    public volatile Runnable pendingTask = null;
    public byte[] lastFrame = null;

    public void cancelPending() {
        if (pendingTask != null) {
            HandlerProvider.getHandler().removeCallbacks(pendingTask);
        }
    }

    /**
     * Synchronized so that two detections never run on the engine at once, and each result reaches
     * the listener before the next frame starts.
     */
    public final void processFrame(FrameData frameData) {
        synchronized (this) {
            DetectResultBean result = DetectEngine
                    .getInstance()
                    .detect(
                            frameData.data,
                            frameData.width,
                            frameData.height,
                            new Rect(
                                    frameData.left,
                                    frameData.top,
                                    frameData.right,
                                    frameData.bottom),
                            frameData.format,
                            frameData.labels,
                            frameData.degree);
            // Tag and degree are copied into the result so the listener can match it to its frame.
            // A null result is still passed on.
            if (result != null) {
                result.extra.tag = frameData.tag;
                result.extra.degree = frameData.degree;
            }
            listener.onFrameResult(frameData.data, result);
        }
    }

    public void submitFrame(final String tag, final byte[] data,
                            final int width, final int height, Margins margin,
                            final int format, final String[] labels, final int degree) {
        // A newer frame replaces the queued one. If the old task has not started, removing it
        // means that frame is never processed.
        if (pendingTask != null) {
            if (Logger.isLogEnabled() && (lastFrame != null)
                    && !TextUtils.isEmpty(tag)) {
                Logger.getLogBuilder()
                        .append("->skipFrame:")
                        .append("frame=")
                        .appendInt(lastFrame.hashCode())
                        .append(",tag=")
                        .append(tag);
            }
            lastFrame = null;
            HandlerProvider.getHandler().removeCallbacks(pendingTask);
        }

        final FrameData frame = new FrameData();
        frame.tag = tag;
        frame.data = data;
        frame.width = width;
        frame.height = height;
        // A null margin gives a rect of (0,0,0,0). The margin values are passed to Rect as they
        // are, not measured from the frame edges.
        frame.top = margin != null ? margin.topMargin : 0;
        frame.left = margin != null ? margin.leftMargin : 0;
        frame.right = margin != null ? margin.rightMargin : 0;
        frame.bottom = margin != null ? margin.bottomMargin : 0;

        frame.format = format;
        frame.labels = labels;
        frame.degree = degree;
        // Remembered only so that a skipped frame can be identified in the log.
        lastFrame = data;
        pendingTask = new Runnable() {
            @Override
            public void run() {
                // Cleared before processing so that a later submit does not log this frame as
                // skipped.
                lastFrame = null;
                processFrame(frame);
            }
        };
        HandlerProvider.getHandler().post(pendingTask);
    }

    /**
     * A snapshot of one frame's parameters, taken when it is submitted. The byte array is
     * referenced, not copied.
     */
    public static class FrameData {
        public String tag;
        public byte[] data;
        public int width;
        public int height;
        public int top;
        public int left;
        public int right;
        public int bottom;

        public int format;
        public String[] labels;
        public int degree;
    }

}
