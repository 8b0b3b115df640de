package amr;

import androidx.annotation.NonNull;

import com.didi.sdk.audiorecorder.AmrHelper;
import com.didi.sdk.audiorecorder.helper.recorder.modules.ModuleFlags;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

import encoder.PcmPipeline;
import util.Buffers;
import util.Logger;
import util.Tracker;

/**
 * Runs as the body of a single-thread encoding task; PCM frames queued by onPcm8kFeed are taken
 * and encoded one at a time on that thread.
 */
public class AmrEncoder extends AmrEncoderFactory.Base implements Runnable {

    public final String tag = "AmrEncoder(" + this + ") -> ";

    public final LinkedBlockingQueue<byte[]> pcmQueue = new LinkedBlockingQueue<>();

    public final AmrHelper amrHelper;

    public final ExecutorService executor;

    public PcmPipeline.Listener listener;

    public final AtomicBoolean startReported = new AtomicBoolean(false);
    public final AtomicBoolean errorReported = new AtomicBoolean(false);

    public AmrEncoder() {
        amrHelper = new AmrHelper();
        executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable r) {
                return new Thread(r, "didi-recorder-processor-amr_encoder2");
            }
        });
        Logger.log(tag + "create");
    }

    @Override
    public boolean performStart() {
        Logger.log(tag + "performStart");
        startReported.set(false);
        errorReported.set(false);

        // Queued before the run loop on the same single thread, so frames left from a previous
        // session are dropped before encoding begins.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                pcmQueue.clear();
            }
        });
        // Blocks this executor thread until started() turns false; any task submitted later, such
        // as the clear in performStop, waits behind it.
        executor.execute(this);
        return true;
    }

    public final synchronized void handleFrame(byte[] pcm) {
        int encodedLength = 0;
        // Output buffer is sized to the input PCM length, on the basis that an AMR frame never
        // outgrows its PCM source.
        byte[] amr = Buffers.allocate(pcm.length);
        if (amr == null) {
            trackError("allocate_output_buffer", 0);
            return;
        }
        // Marks an encode exception, so the same failure is not reported again as an illegal
        // length.
        boolean dropped = false;
        try {
            // 编码器已释放时不再调用native编码
            if (started() && !amrHelper.isReleased()) {
                encodedLength = amrHelper.encode(pcm, amr);
            }
        } catch (Throwable e) {
            dropped = true;
            Logger.logError(tag + "handleFrame -> Failed to convert pcm to amr.", e);
            trackError("encode_exception", 0);
        }
        // Zero is also returned when not started or already released, so those cases are treated
        // as failures too.
        if (encodedLength <= 0) {
            Logger.logParts(tag, "handleFrame -> illegal encodedLength : " + encodedLength);
            if (!dropped) {
                trackError("illegal_encoded_length", encodedLength);
            }
            return;
        }
        trackStart();
        if (listener != null) {
            listener.onEncoded(amr, encodedLength);
        }
    }

    @Override
    public void performStop() {
        Logger.log(tag + "performStop");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                pcmQueue.clear();
            }
        });
    }

    public final void trackStart() {
        // compareAndSet makes the start event fire once per session; performStart resets the flag.
        if (startReported.compareAndSet(false, true)) {
            Tracker.trackEvent(4, 1, 1, "amr_nb");
        }
    }

    public final void trackError(String reason, int detail) {
        // Only the first failure of a session is reported; later ones are only logged.
        if (errorReported.compareAndSet(false, true)) {
            Tracker.trackFailure(4, 2, 1, "amr_nb", reason, detail);
        }
    }

    @Override
    public void onPcm8kFeed(byte[] pcm, int length) {
        if (ModuleFlags.LOG_AMR_8K) {
            Logger.log(tag + "onPcm8kFeed " + length);
        }
        // Unbounded queue; frames pile up if the encoding thread falls behind.
        pcmQueue.add(pcm);
    }

    @Override
    public void setListener(@NonNull PcmPipeline.Listener listener) {
        this.listener = listener;
    }

    // 编码线程
    @Override
    public void run() {
        while (started()) {
            try {
                // Blocks until a frame arrives, so the loop rechecks started() only after each
                // frame or interruption.
                byte[] pcm = pcmQueue.take();
                if (pcm != null) {
                    // Rechecked because stop may happen while take() was waiting.
                    if (started()) {
                        handleFrame(pcm);
                    }
                }
            } catch (Exception e) {
                Logger.logParts(tag, "failed to take frame");
            }
        }
    }
}
