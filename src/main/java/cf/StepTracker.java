package cf;

import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.model.RandomPositionParam;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide singleton holding the counters of one detection session; start() resets everything.
 */
public final class StepTracker {
    public static final String FALLBACK = "fallback";
    public static final StepTracker INSTANCE = new StepTracker();
    public static final String INTERRUPT = "interrupt";
    public static final int NO_STEP = -1;
    public static final String SUCCESS = "success";
    public static final String FAIL = "fail";
    public BuryPoint buryPoint;
    public int[] counts;
    public int detectType;
    public boolean extended;
    public int fallbackStep;
    public boolean fallbackUsed;
    public boolean interrupted;
    public RandomPositionParam positionParam;
    public StepRecord record;
    public boolean started;
    public long startTime;
    public final AtomicBoolean reported = new AtomicBoolean(false);

    public static StepTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Extended sessions get 21 count slots, others 19; with 19 slots index 19 is out of range, so
     * its count stays 0.
     */
    public void start(int detectType, boolean extended2, RandomPositionParam positionParam2, BuryPoint buryPoint2) {
        this.detectType = detectType;
        // A null position parameter becomes a fresh default, so report() never passes null for it.
        this.positionParam = positionParam2 == null ? new RandomPositionParam() : positionParam2;
        this.buryPoint = buryPoint2;
        this.counts = new int[(extended2 ? 21 : 19)];
        this.record = new StepRecord();
        this.interrupted = false;
        this.fallbackUsed = false;
        this.fallbackStep = NO_STEP;
        // -1 means no step seen yet; onStepResult() sets the real start on the first extended
        // step.
        this.startTime = -1;
        this.reported.set(false);
        this.extended = extended2;
        this.started = true;
    }

    /**
     * Has effect only in extended mode; an interrupt makes report() count the result as success.
     */
    public void interrupt() {
        if (this.extended) {
            this.interrupted = true;
        }
    }

    /**
     * Only 4, 5, 6, 7 and 19 map to a step; any other value stores -1.
     */
    public void recordFallback(int mappedStep) {
        if (this.extended) {
            this.fallbackUsed = true;
            this.fallbackStep = mapStep(mappedStep);
        }
    }

    /**
     * A no-op unless the session is extended and both result and a bury point exist; the tracker's
     * own point wins over the default.
     */
    public void report(ye.ResultCode result, BuryPoint defaultBuryPoint) {
        BuryPoint point = this.buryPoint != null ? this.buryPoint : defaultBuryPoint;
        // reported only once per session
        if (this.extended && result != null && point != null && this.reported.compareAndSet(false, true)) {
            try {
                // An interrupted session reports success whatever result code it has.
                boolean success = this.interrupted || result.code == ye.ResultCode.SUCCESS.code;
                // Success becomes "fallback" if a fallback was used; failure becomes "interrupt"
                // for cancel codes, else "fail".
                String status = success ? (this.fallbackUsed ? FALLBACK : SUCCESS) : (isCancel(result) ? INTERRUPT : FAIL);
                long endTime = System.currentTimeMillis();
                // With no step recorded, begin equals end, so the reported duration is 0.
                long beginTime = this.startTime <= 0 ? endTime : this.startTime;
                // Failure sends its own code, success sends 1; the two flags are whether slot 0
                // (no face) and slot 18 (multiple faces) were ever counted.
                point.reportDetectResult(success ? 1 : result.code, success ? null : result.message, this.detectType, beginTime, endTime, this.positionParam, getCountMap(), status, FALLBACK.equals(status) ? this.fallbackStep : NO_STEP, getCount(0) > 0 ? 1 : 0, getCount(18) > 0 ? 1 : 0, this.record.getState());
            } catch (Throwable th) {
            }
        }
    }

    public int[] getCounts() {
        return this.counts;
    }

    /**
     * Out-of-range codes and calls before start() are ignored.
     */
    public void incrementCount(int stepCode) {
        if (this.counts != null && stepCode >= 0 && stepCode < this.counts.length) {
            int[] iArr = this.counts;
            iArr[stepCode] = iArr[stepCode] + 1;
        }
    }

    /**
     * Ignored before start(). With 19 slots step -1 lands in slot 18, so it adds to
     * multipleFacesCount; with 21 it lands in slot 20.
     */
    public void onStepResult(int step) {
        if (this.started) {
            if (this.extended) {
                if (this.startTime < 0) {
                    this.startTime = System.currentTimeMillis();
                }
                this.record.record(step);
            }
            // -1 is counted in the last slot
            if (step >= 0) {
                incrementCount(step);
            } else if (step == -1 && this.counts.length > 0) {
                incrementCount(this.counts.length - 1);
            }
        }
    }

    public final int getCount(int pos) {
        if (this.counts != null && pos >= 0 && pos < this.counts.length) {
            return this.counts[pos];
        }
        return 0;
    }

    /**
     * Example: 4 and 19 both give 8, 6 gives 6, 3 gives -1.
     */
    public final int mapStep(int s) {
        switch (s) {
            case 4:
                return 8;
            case 5:
            case 6:
            case 7:
                return s;
            case 19:
                return 8;
            default:
                return NO_STEP;
        }
    }

    public final boolean isCancel(ye.ResultCode result) {
        return result.code == ye.ResultCode.USER_CANCEL.code
                || result.code == ye.ResultCode.BUSINESS_CANCEL_ACTIVELY.code
                || result.code == ye.ResultCode.ACTIVITY_DESTROY.code;
    }

    /**
     * Insertion order fixes the key order; keys do not follow slot order, e.g. tooClose reads slot
     * 3 and tooFar slot 2.
     */
    public final Map<String, Integer> getCountMap() {
        Map<String, Integer> countMap = new LinkedHashMap<>();
        countMap.put("noFaceCount", Integer.valueOf(getCount(0)));
        countMap.put("notCenterCount", Integer.valueOf(getCount(1)));
        countMap.put("tooCloseCount", Integer.valueOf(getCount(3)));
        countMap.put("tooFarCount", Integer.valueOf(getCount(2)));
        countMap.put("wrongPoseCount", Integer.valueOf(getCount(4)));
        countMap.put("blurCount", Integer.valueOf(getCount(6)));
        countMap.put("faceCoverCount", Integer.valueOf(getCount(5)));
        countMap.put("tooDarkCount", Integer.valueOf(getCount(7)));
        countMap.put("randomErrorCount", Integer.valueOf(getCount(13)));
        countMap.put("randomOverCount", Integer.valueOf(getCount(14)));
        countMap.put("tooCloseNewCount", Integer.valueOf(getCount(15)));
        countMap.put("tooFarNewCount", Integer.valueOf(getCount(16)));
        countMap.put("notFrontCount", Integer.valueOf(getCount(17)));
        countMap.put("multipleFacesCount", Integer.valueOf(getCount(18)));
        countMap.put("yawErrorCount", Integer.valueOf(getCount(19)));
        return countMap;
    }

    /**
     * Tracks whether step 0 came back after any countable step.
     */
    public static final class StepRecord {
        public int state;
        public boolean stepSeen;

        public StepRecord() {
        }

        // state becomes 1 when step 0 follows a countable step
        public void record(int step) {
            if (step == 0) {
                if (this.stepSeen) {
                    this.state = 1;
                }
            } else if (isCountable(step)) {
                this.stepSeen = true;
            }
        }

        public int getState() {
            return this.state;
        }

        public final boolean isCountable(int step) {
            // Steps 0, 13 and 14 are not countable.
            return step == -1 || (step >= 1 && step <= 12) || (step >= 15 && step <= 19);
        }
    }
}
