package behavior;

import q50.CipherUtils;
import thread.HandlerProvider;
import detect.LogReporter;
import tf.OneSdkManager;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.didi.security.diaudio.AUDIO_PROCESS;
import com.didi.security.diaudio.DiAudioController;
import com.didi.security.diaudio.behavior.BehaviorTraceData;
import com.didi.security.diaudio.behavior.FixedSizeQueue;
import com.didi.security.diaudio.model.DiAudioGuideResult;
import com.didichuxing.alphaonesdk.databean.DiFaceResultBean;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class FaceActionTrace
{
    public long lastStatusTime;
    public long startTime = -1L;

    public void start() {
        restart();
    }

    public void restart() {
        // The count is reset before the timer restarts so the first tick sees the full duration.
        this.remainingSeconds = this.durationSeconds;
        this.warningThreshold = 10;

        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer.start();
        }

        this.startTime = -1L;

        resetState();
    }


    public void resetState() {
        LogReporter.skipTime = -1L;
        this.lastActionFlag = -1;
        clearBufferQueue();
        if (this.eventCounter != null) {
            this.eventCounter.set(0);
        }
    }

    public void stop() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        // A value of -1 tells the listener the countdown was stopped rather than finished. This
        // call assumes a listener is set.
        this.listener.onCountdown(-1);
        HandlerProvider.getHandler().removeCallbacks(this.frameUnavailableTask);
    }

    // Counts down once per second; the listener is told the remaining seconds during the last ten.
    public final void createCountDown(int seconds) {
        // The countdown length is fixed when the timer is created in the Builder constructor. A
        // later durationSeconds call changes only remainingSeconds on restart, not the timer
        // length.
        this.countDownTimer = new CountDownTimer(seconds * 1000, 1000L) {
            @Override
            public void onFinish() {
                listener.onCountdown(0);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // With 60 seconds, the first 50 ticks count down silently. The ticks at 10 down to
                // 1 are reported, then 0 is reported once, either here or from onFinish.
                if (remainingSeconds <= 0) {
                    listener.onCountdown(remainingSeconds);
                    FaceActionTrace.this.countDownTimer.cancel();
                } else if (remainingSeconds > 0 && remainingSeconds <= 10) {
                    listener.onCountdown(remainingSeconds);
                    remainingSeconds--;
                } else {
                    remainingSeconds--;
                }
            }
        };
    }


    public Handler behaviorHandler = null;

    public final void enqueueFrame(final byte[] bytes) {
        // Frames are hashed only when buffer tracing was enabled in initBehaviorTrace. Otherwise
        // bufferQueue and behaviorHandler stay null.
        if (this.bufferQueue != null) {
            Handler behaviorHandler = this.behaviorHandler;
            if (behaviorHandler != null) {
                behaviorHandler.post(new Runnable() {
                    public void run() {
                        bufferQueue.append(CipherUtils.md5Hex(bytes));
                    }
                });
            }
        }
    }

    public int[] getFaceFlagCounts() {
        return this.faceFlagCounts;
    }
    public int[] faceFlagCounts; public int[] getMirrorFlagCounts() {
        return this.mirrorFlagCounts;
    }

    public double scoreTotal;
    public double scoreAverage;

    public final void resetFrameCount() {
        this.frameCounter = 0;
        this.eventCounter.addAndGet(1);
        FaceActionTrace.FaceCallback listener = this.listener;
        if (listener != null) {
            listener.onFrameReset();
        }
    }

    public DiAudioController audio;
    public final DiAudioGuideResult.Steady steadyConfig;

    public AtomicBoolean isQuite;

    public class FrameData {
        public byte[] rgba;
        public int width;
        public int height;
        public double qualityScore;
    }

    public long endTime = -1L;
    public FaceCallback listener;

    public int statusIntervalMs = 500;

    public final void clearBufferQueue() {
        if (this.bufferQueue != null)
        {
            this.bufferQueue.reset();
        }
    }

    public final void onActionFlag(int flag) {
        this.frameCounter = 0;
        this.eventCounter.addAndGet(1);

        // A flag counts as stable only when the same flag arrives twice in a row. resetState sets
        // lastActionFlag to -1, so the first flag after a reset is only remembered.
        if (this.lastActionFlag == flag) {
            FaceActionTrace.FaceCallback listener = this.listener;
            if (listener != null) {
                listener.onFlagStable(flag);
            }
        }
        else {
            this.lastActionFlag = flag;
        }
    }

    public final void countFlag(int flag) {
        // The flag is reported on the call after frameSkip frames have been counted. For
        // example, with a limit of 3, calls 1 to 3 count up and call 4 fires. Firing also resets
        // state, so the next run starts from zero.
        if (this.frameCounter == this.frameSkip) {
            this.frameCounter = 0;

            resetState();

            FaceActionTrace.FaceCallback listener = this.listener;
            if (listener != null) {
                listener.onFlagStable(flag);
            }
        }
        else {
            this.frameCounter++;
        }
    }

    public final void notifyActionFlag(int flag) {
        FaceActionTrace.FaceCallback listener = this.listener;
        if (listener != null) {
            listener.onFlagChanged(flag);
        }
    }


    // Reported when no usable frame has arrived 20 seconds after the first one.
    public Runnable frameUnavailableTask = new Runnable() {
        public void run() {
            Omega.trackEvent("tech_sstg_onesdk_frame_unavailable", OneSdkManager.buildEventParams(null));
        }
    };

    public int[] mirrorFlagCounts;

    public int fps;
    public int remainingSeconds;
    public CountDownTimer countDownTimer;

    public FrameData bestFrame;
    public FrameData latestFrame;
    public String tokenText;

    public final void initBehaviorTrace() {
        if ((this.steadyConfig != null) && (TextUtils.equals("1", this.steadyConfig.isFaceBehaviorData)))
        {
            if (TextUtils.equals("1", this.steadyConfig.isFaceKeyPointsData)) {}
            if (TextUtils.equals("1", this.steadyConfig.isFaceActionData)) {}
            if (TextUtils.equals("1", this.steadyConfig.isFaceBufferData))
            {
                // parseInt throws on an empty or non-numeric value. When the buffer flag is on,
                // this propagates out of the Builder constructor.
                int interval = Integer.parseInt(this.steadyConfig.isFaceKeyPointsInterval);
                if (interval < BUFFER_MD5_INTERVAL_MIN_COUNT) {
                    interval = BUFFER_MD5_INTERVAL_MIN_COUNT;
                }
                this.md5Interval = interval;
                int bufferInterval = 0;
                if (!TextUtils.isEmpty(this.steadyConfig.isFaceKeyBufferInterval)) {
                    bufferInterval = Integer.valueOf(this.steadyConfig.isFaceKeyBufferInterval).intValue();
                }
                // The buffer size is kept within 1 to 79, and anything else becomes 80. For
                // example, "30" gives 30, while "0" and "120" both give 80.
                if ((bufferInterval <= 0) || (bufferInterval >= BUFFER_MD5_MAX_COUNT))
                {
                    bufferInterval = BUFFER_MD5_MAX_COUNT;
                }
                this.bufferQueue = new FixedSizeQueue<>(bufferInterval);

                // Hashing runs on its own thread, so the per-frame MD5 work stays off the caller's
                // thread.
                this.behaviorThread = new HandlerThread("behavior_trace");
                this.behaviorThread.start();
                this.behaviorHandler = new Handler(this.behaviorThread.getLooper());
            }
        }
    }

    public boolean isFaceFound() {
        return this.faceFound;
    }





    public FrameData getCurrentFrame() {
        return this.bestFrame == null ? this.latestFrame : this.bestFrame;
    }

    public void onFrame(DiFaceResultBean result, byte[] rgba, int width, int height) {
        // In PRE_AUDIO only faceFound is updated; frames are not counted or stored. In AFT_AUDIO
        // frames are ignored entirely.
        if (AUDIO_PROCESS.PRE_AUDIO == this.audio.getProcess()) {
            this.faceFound = ((result != null) && (result.face_flag == 0));
        } else {
            if (AUDIO_PROCESS.AFT_AUDIO == this.audio.getProcess()) {
                return;
            }

            if (this.startTime < 0L) {
                this.startTime = System.currentTimeMillis();
            }

            enqueueFrame(rgba);

            // eventCounter is created lazily on the first counted frame, and that frame also arms
            // the 20-second unavailable report. resetFrameCount and onActionFlag dereference it,
            // so they rely on a frame having arrived first. resetState checks it for null instead.
            if (this.eventCounter == null) {
                HandlerProvider.getHandler().postDelayed(this.frameUnavailableTask, 20000L);
                this.eventCounter = new AtomicInteger(0);
            }

            if (this.bestFrame == null) {
                if (this.latestFrame == null) {
                    this.latestFrame = new FrameData();
                }
                // Only the array reference is kept, and only until a best frame exists. After
                // that, getCurrentFrame returns bestFrame.
                this.latestFrame.rgba = rgba;
                this.latestFrame.width = width;
                this.latestFrame.height = height;
            }

            dispatchFaceFlag(result, rgba, width, height);
        }
    }

    public final void updateBestFrame(byte[] rgba, DiFaceResultBean result, int width, int height) {
        if (this.bestFrame == null)
        {
            this.bestFrame = new FrameData();
        }
        float score = result.quality_score;
        // The comparison is strict and qualityScore starts at 0. A frame scoring 0 or less is
        // never kept, and on equal scores the first frame wins.
        if (score > this.bestFrame.qualityScore)
        {
            this.bestFrame.qualityScore = score;
            this.bestFrame.rgba = rgba;
            this.bestFrame.width = width;
            this.bestFrame.height = height;
        }
    }







    public AtomicInteger eventCounter;

    public BehaviorTraceData buildTraceData() {
        try {
            if ((this.steadyConfig != null) && (TextUtils.equals("1", this.steadyConfig.isFaceBehaviorData))) {
                if (this.behaviorThread != null) {
                    // Quitting the thread and clearing the handler stops further hashes from being
                    // appended after the snapshot is taken.
                    this.behaviorThread.quitSafely();
                    this.behaviorHandler = null;
                }
                BehaviorTraceData traceData = new BehaviorTraceData();
                if (this.bufferQueue != null) {
                    traceData.m3 = this.bufferQueue.snapshot();
                }
                BehaviorTraceData.ConsumeTimeData mSetting = new BehaviorTraceData.ConsumeTimeData();
                // The total time is measured from the first counted frame, which is when startTime
                // was set.
                mSetting.totalConsumeTime = String.valueOf(System.currentTimeMillis() - this.startTime);
                mSetting.mirrorsConsumeTime = this.mirrorsTime;

                JSONObject jsonObject = new JSONObject();
                for (String key : this.actionConsumeMap.keySet()) {
                    jsonObject.put(key, this.actionConsumeMap.get(key));
                }
                mSetting.actionConsumeTime = jsonObject.toString();
                traceData.m5 = mSetting;
                return traceData;
            }
        } catch (Throwable e) {
        }
        return null;
    }

    public final void dispatchFaceFlag(DiFaceResultBean result, byte[] rgba, int width, int height) {
        int faceFlag = result.face_flag;
        // The timestamp advances whenever the interval has passed, even if the flag is not 0. A
        // non-zero flag therefore uses up the slot, and onFaceStatus(0) can be delayed by up to
        // one more interval.
        if (System.currentTimeMillis() - this.lastStatusTime > this.statusIntervalMs) {
            this.lastStatusTime = System.currentTimeMillis();
            if (faceFlag == 0) {
                this.listener.onFaceStatus(faceFlag);
            }
        }
        switch (faceFlag) {
            case -1:
                // The array length checks keep unexpected flag values from indexing past the
                // arrays. faceFlagCounts has 14 slots and mirrorFlagCounts has 19.
                if ((this.mirrorFlagCounts != null) && (this.mirrorFlagCounts.length > 15)) {
                    this.mirrorFlagCounts[15] += 1;
                }
                // Flag -1 cancels the pending frame-unavailable report. It also competes for the
                // best frame and resets the frame counter.
                HandlerProvider.getHandler().removeCallbacks(this.frameUnavailableTask);
                updateBestFrame(rgba, result, width, height);
                resetFrameCount();
                break;
            case 9:
            case 10:
            case 11:
            default:
                break;
            case 0:
            case 1:
            case 2:
            case 3:
                if (faceFlag < this.faceFlagCounts.length) {
                    this.faceFlagCounts[faceFlag] += 1;
                }
                if ((this.mirrorFlagCounts != null) && (this.mirrorFlagCounts.length > faceFlag)) {
                    this.mirrorFlagCounts[faceFlag] += 1;
                }
                countFlag(faceFlag);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                if (faceFlag < this.faceFlagCounts.length) {
                    this.faceFlagCounts[faceFlag] += 1;
                }
                if ((this.mirrorFlagCounts != null) && (this.mirrorFlagCounts.length > faceFlag)) {
                    this.mirrorFlagCounts[faceFlag] += 1;
                }
                notifyActionFlag(faceFlag);
                break;
            case 12:
                // flag 12 is counted in slot 8 of faceFlagCounts
                if (8 < this.faceFlagCounts.length) {
                    this.faceFlagCounts[8] += 1;
                }
                if ((this.mirrorFlagCounts != null) && (this.mirrorFlagCounts.length > 12)) {
                    this.mirrorFlagCounts[12] += 1;
                }
                notifyActionFlag(faceFlag);
        }

        this.lastFaceFlag = faceFlag;
    }

    public FaceActionTrace(DiAudioController audio) {
        this.audio = audio;
        this.steadyConfig = audio.getSteady();
        this.isQuite = new AtomicBoolean(false);
        this.scoreTotal = 0.0D;
        this.scoreAverage = 0.0D;
        this.faceFlagCounts = new int[14];
        this.mirrorFlagCounts = new int[19];
        this.statusIntervalMs = 500;
        this.durationSeconds = 60;
    }
    public int warningThreshold = 10;
    public Map<String, String> actionConsumeMap = new HashMap<>();
    public int lastActionFlag;
    public String mirrorsTime;
    public int durationSeconds;
    public int frameSkip; public static final int BUFFER_MD5_MAX_COUNT = 80; public static final int BEHAVIOR_M_DATA_MAX = 1024;

    public FixedSizeQueue<String> bufferQueue = null;
    public HandlerThread behaviorThread = null;

    public static final int BUFFER_MD5_INTERVAL_MIN_COUNT = 5;
    public int md5Interval;
    public int frameSkipLimit;
    public int frameCounter;
    public int lastFaceFlag = -1;
    public boolean faceFound = false;



    public static class Builder {
        public FaceActionTrace trace;

        public Builder(DiAudioController audio) {
            this.trace = new FaceActionTrace(audio);
            this.trace.initBehaviorTrace();
            this.trace.createCountDown(this.trace.durationSeconds);
        }

        public Builder setFps(int fps) {
            this.trace.fps = fps;
            return this;
        }

        public Builder setFrameSkip(int frameSkip) {
            this.trace.frameSkip = frameSkip;
            return this;
        }

        public Builder setStatusIntervalMs(int intervalMs) {
            this.trace.statusIntervalMs = intervalMs;
            return this;
        }

        public Builder setListener(FaceActionTrace.FaceCallback listener) {
            this.trace.listener = listener;
            return this;
        }

        /**
         * Validation happens only here. Setters called after build are not checked.
         */
        public FaceActionTrace build() {
            if (this.trace.fps <= 0) {
                throw new RuntimeException("fps is 0 or less than 0");
            }
            // frameSkip may equal fps but not exceed it.
            if (this.trace.frameSkip > this.trace.fps) {
                throw new RuntimeException("frameSkip is larger than fps");
            }
            return this.trace;
        }

        public Builder durationSeconds(int seconds) {
            this.trace.durationSeconds = seconds;
            return this;
        }
    }

    public interface FaceCallback {
        public abstract void onFlagStable(int flag);

        public abstract void onFlagChanged(int flag);

        public abstract void onFrameReset();

        public abstract void onCountdown(int seconds);

        public abstract void onFaceStatus(int flag);
    }
}
