package com.didi.hawiinav.light;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.hawaii.basic.HandlerTimerAccurate;
import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.common.utils.TimeTips;
import com.didi.hawiinav.common.utils.TrafficLightOmega;
import com.didi.map.base.bubble.BubbleConfig;
import com.didichuxing.apollo.sdk.Apollo;

import lightinfo.LightUpdateInfo;
import common.CollectionUtil;
import f3.TrafficLightResManager;

public class TrafficLightController extends TrafficLightNotifier {
    public int lightId;
    public TrafficLightCountdownData lightData;

    // Maps the pushed direction code to the direction shown on the light.
    public static int toDirection(int pushDir) {
        if(0 == pushDir) {
            return 1;
        }
        if(1 == pushDir || 2 == pushDir || 3 == pushDir) {
            return 3;
        }
        if(5 == pushDir || 6 == pushDir || 7 == pushDir) {
            return 2;
        }
        if(4 == pushDir || 14 == pushDir) {
            return 4;
        }
        return 0;
    }

    public static final int MAX_PHASE_OFFSET = 3;
    public boolean greenSeen = false;
    public boolean canShowGreen = false;
    public boolean resReady = false;
    public boolean restarted = false;
    public PhaseCountdown countdownTask;
    public static final long SLEEP_RESTART_MS = 2000L;
    public long lastEventTime;
    @NonNull
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void reset() {
        mainHandler.removeCallbacksAndMessages(null);
        resetCountdown();
        lightStatus = 0;
        greenSeen = false;
        canShowGreen = false;
    }

    public class PhaseCountdown {
        @NonNull
        public final Handler handler = new Handler();
        public HandlerTimerAccurate timer;
        public static final int TICK_MS = 1000;
        public int remainingSeconds;

        public final boolean cyclic;
        public final boolean allowYellow;
        @NonNull
        public final TrafficLightCountdownData.LightPhase phase;

        public final int cycleStartTime;
        public int redEnd;

        public int elapsed;
        // 1 = green, 2 = yellow, 3 = red
        public int state = 0;
        public final boolean checkGreenSeen;

        public PhaseCountdown(@NonNull final TrafficLightCountdownData.LightPhase phase,
                              int cycleStartTime,
                              int redEnd,
                              boolean checkGreenSeen) {
            this.cyclic = false;
            this.allowYellow = false;
            this.cycleStartTime = cycleStartTime;
            this.redEnd = redEnd;
            this.phase = phase;
            this.checkGreenSeen = checkGreenSeen;
        }

        public PhaseCountdown(boolean cyclic, @NonNull final TrafficLightCountdownData.LightPhase phase,
                              final int cycleStartTime,
                              final int elapsed,
                              boolean checkGreenSeen) {
            this.cyclic = true;
            this.allowYellow = cyclic;
            this.phase = phase;
            this.cycleStartTime = cycleStartTime;
            this.elapsed = elapsed;
            this.checkGreenSeen = checkGreenSeen;
        }

        public void start() {
            if(this.cyclic) {
                startCycle();
            } else {
                startRedWait();
            }
        }

        public void stop() {
            cancelTimer();
        }

        /**
         * Positions within one cycle, counted from its start, are green [0, greenTime), then
         * yellow for yellowTime, then red [cycle - redTime, cycle). Example: cycle 60, green 25,
         * yellow 3, red 30 gives green 0–24, yellow 25–27, red 30–59. The gap 28–29, or any green
         * or yellow that may not be shown, leads to a wait for red.
         */
        public final void startCycle() {
            // elapsed must lie in [0, cycle). Outside that range nothing is scheduled and the
            // light keeps its last state.
            if(!(elapsed >= 0 && elapsed < phase.cycle)) {
                return;
            }
            int greenStart = 0;
            int greenEnd = greenStart + phase.greenTime;
            int yellowEnd = greenEnd + phase.yellowTime;
            int redEnd = (phase.cycle - phase.redTime);
            // When green checking is on, green is shown only after a red has been seen, because
            // updateLight sets greenSeen on state 3.
            boolean isCanShowGreen = !checkGreenSeen || (checkGreenSeen && greenSeen);
            log("greenStart:" + greenStart + " " + greenEnd + " yellow:" + greenEnd + " " + yellowEnd + " red:" + redEnd + " " + phase.cycle + " cycleStartTime:" + cycleStartTime + " isCanShowGreen:" + isCanShowGreen);
            int second = 0;
            if(isCanShowGreen && elapsed >= greenStart && elapsed < greenEnd) {
                this.state = 1;
                second = greenEnd - elapsed;
            } else if(allowYellow && elapsed >= greenEnd && elapsed < yellowEnd) {
                this.state = 2;
                second = yellowEnd - elapsed;
            } else if(elapsed >= redEnd && elapsed < phase.cycle) {
                this.state = 3;
                second = phase.cycle - elapsed;
            } else {
                hideLastStatus();
                // The offset to the red start is used as the delay. Example: elapsed 10 with red
                // starting at 30 waits 20 s and then counts 30 s of red.
                int waitRed = redEnd - elapsed;
                log("RedYellowGreenCycle-waitRed:" + waitRed);
                waitRed(waitRed, phase.redTime);
                return;
            }
            log("RedYellowGreenCycle-start:" + phase.greenTime + " " + phase.yellowTime + " " + phase.redTime + " " + elapsed + " " + state + " " + second);
            if(second >= 0) {
                scheduleCountdown(second);
            }
        }

        /**
         * The timer fires at once and then every TICK_MS. Each tick is re-posted to this task's
         * handler, so cancelTimer can drop ticks that are already queued. With seconds = 3 the
         * ticks show 3, 2 and 1, and the fourth tick moves to the next state.
         */
        public final void scheduleCountdown(final int seconds) {
            this.remainingSeconds = seconds;
            cancelTimer();
            timer = new HandlerTimerAccurate();
            timer.schedule(new Runnable() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(remainingSeconds <= 0) {
                                cancelTimer();
                                // elapsed advances by the whole segment length, so start() picks
                                // the next segment of the same cycle.
                                elapsed += seconds;
                                onStateChanged();
                                return;
                            }
                            updateLight(state, lightData.type, remainingSeconds, isVisibleFor(state), canShowGreen, checkGreenSeen);
                            --remainingSeconds;
                        }
                    });
                }
            }, 0, TICK_MS);
        }

        public final boolean isVisibleFor(int state) {
            return (!checkGreenSeen || state != 1);
        }

        public final void cancelTimer() {
            if(null != timer) {
                timer.cancel();
            }
            handler.removeCallbacksAndMessages(null);
        }

        /**
         * After red, the schedule is worked out again from the clock through startCountdown, and a
         * green may now be shown. After green or yellow, the same cycle continues from the
         * advanced elapsed.
         */
        public final void onStateChanged() {
            if(this.state == 3) {
                canShowGreen = true;
                startCountdown();
                return;
            }
            if(1 == this.state || 2 == this.state) {
                start();
            }
        }

        public final void waitRed(int wait, final int redTime) {
            log("RedYellowGreenCycle-waitRed:" + wait + " " + redTime);
            // Only one pending red wait or tick is kept at a time.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    state = 3;
                    scheduleCountdown(redTime);
                }
            }, wait * 1000);
        }

        /**
         * Used when the first red-to-green of the phase is still ahead. redEnd is that moment, so
         * red occupies [redEnd - redTime, redEnd). Example: redEnd 36000, redTime 30. At 35990 red
         * is shown at once for 10 s. At 35960 the light is hidden, waits 10 s, then shows red for
         * 30 s.
         */
        public final void startRedWait() {
            int secondsOfDay = (new TimeTips()).getSecondsOfDay();
            int redStartTime = redEnd - phase.redTime;
            int redRemaining = secondsOfDay - redStartTime;
            if(redRemaining >= 0) {
                int redRemaining1 = redEnd - secondsOfDay;
                waitRed(0, redRemaining1);
            } else {
                hideLastStatus();
                redRemaining = Math.abs(redRemaining);
                waitRed(redRemaining, phase.redTime);
            }
        }

    }

    /**
     * Integer division truncates toward zero. A moment less than one cycle before cycleStart still
     * gives 0, and only a moment one or more whole cycles earlier gives a negative index.
     */
    public final int cycleIndex(int second, int cycleStart, @NonNull final TrafficLightCountdownData.LightPhase phase) {
        int countSec = second - cycleStart;
        return countSec / phase.cycle;
    }

    /**
     * Returns -1 when the index is negative. Otherwise it returns the start of the cycle that
     * contains secondsOfDay, counted from the phase's first red-to-green.
     */
    public final int nearestCycleStart(@NonNull final TrafficLightCountdownData.LightPhase phase, int secondsOfDay) {
        int phaseStart = phase.getStartSecond();
        int cycleIndex = cycleIndex(secondsOfDay, phaseStart, phase);
        if(cycleIndex < 0) {
            return -1;
        }
        int nearestCycleStartTime = phaseStart + phase.cycle * cycleIndex;
        return nearestCycleStartTime;
    }

    public final int hideReasonCode(TrafficLightCountdownData.LightHideReasonEnum reason) {
        // 1 means passed, 2 means offline or phase update, and 3 covers every other reason,
        // including null.
        int hideReason = 3;
        if(TrafficLightCountdownData.LightHideReasonEnum.TrafficLightHideReason_Pass == reason) {
            hideReason = 1;
        } else if(TrafficLightCountdownData.LightHideReasonEnum.TrafficLightHideReason_Offline == reason
                || TrafficLightCountdownData.LightHideReasonEnum.TrafficLightHideReason_PhaseUpdate == reason) {
            hideReason = 2;
        }
        return hideReason;
    }

    /**
     * Reports the hide with the state, the remaining seconds and the red time of the running
     * countdown, or zeros when there is none. Nothing is reported when the light is not shown.
     */
    public final void hideLight(TrafficLightCountdownData.LightHideReasonEnum reason) {
        log("hideToOmega:" + isLightShown() + " " + reason);
        if(!isLightShown()) {
            return;
        }
        // hideLight reports before hide() clears the countdown, so these values still describe the
        // light as it was shown.
        int state = (null == countdownTask) ? 0 : countdownTask.state;
        TrafficLightCountdownData.LightPhase phase = (null == countdownTask) ? null : countdownTask.phase;
        int redTime = (null == phase) ? 0 :  phase.redTime;
        int remaining = (null == countdownTask) ? 0 :  countdownTask.remainingSeconds;
        int hideReason = hideReasonCode(reason);
        TrafficLightOmega.reportLightHide(lightData.targetPosLatlng, lightData.version, toDirection(lightData.type),
                lightData.naviType, lightData.getLastShowTime(), state, remaining, redTime, lightData.specialType, hideReason);
    }

    public final void hideLastStatus() {
        if(!isLightShown()) {
            return;
        }
        log("hideLastPhaseStatus:" + lightStatus);
        super.notifyLight(3, new LightUpdateInfo.Builder()
                .setLightId(lightId).setSpecialType(lightData.specialType).build());
        lightStatus = 3;
    }

    /**
     * lightStatus 0 (never shown) or 3 (hidden) makes this call a show (1); otherwise it is an
     * update (2).
     */
    public final void updateLight(int state, int direction, int remaining, boolean isCanShowGreen, boolean canShowGreen, boolean checkGreenSeen) {
        // 1 = show, 2 = update
        int notify = 2;
        if(0 == lightStatus || 3 == lightStatus) {
            notify = 1;
        }
        if(state == 3 || state == 1 || state == 2) {
            if(3 == state) {
                greenSeen = true;
            }
            if(lastEventTime != 0) {
                // A gap of more than SLEEP_RESTART_MS between ticks, which come once a second,
                // means the timer fell behind, for example during device sleep. The countdown is
                // then rebuilt from the clock instead of continuing from stale values.
                if(SystemClock.elapsedRealtime() - lastEventTime > SLEEP_RESTART_MS) {
                    log(" sleep long restart");
                    restart();
                    return;
                }
            }
            lastEventTime = SystemClock.elapsedRealtime();
        } else {
            log("Unknow light");
            lightStatus = notify;
            return;
        }
        // Once red or yellow is displayed, the red-to-green flag is not passed on for this frame.
        if(3 == state || 2 == state) {
            canShowGreen = false;
        }
        int directionPush = direction;
        direction = toDirection(directionPush);
        String resPath = (BubbleConfig.useNoting ? TrafficLightResManager.getV2Instance() : TrafficLightResManager.getInstance()).getResPath();
        LightUpdateInfo build = new LightUpdateInfo.Builder()
                .setLightState(state).setDirection(direction)
                .setCountdown(remaining).setDistance(lightData.distanceOfVehicleToTarget)
                .setShowCountdown(isCanShowGreen).setCanShowGreen(canShowGreen)
                .setCheckGreen(checkGreenSeen).setPosition(lightData.targetPosLatlng)
                .setResPath(resPath).setRestarted(restarted)
                .setLightId(lightId)
                .setLightShrink(lightData.isLightShrink)
                .setSpecialType(lightData.specialType)
                .build();
        // A countdown of 999 or more is not sent. lightStatus also stays unchanged.
        if(remaining >= 999) {
            log("light second invalid");
            return;
        }
        // The red-to-green transition is consumed by the first green frame that carries it.
        if(1 == state && canShowGreen) {
            logRedToGreen();
            this.canShowGreen = false;
        }
        if(TextUtils.isEmpty(resPath)) {
            log("traffic res invalid");
            resReady = false;
            return;
        }
        // If resources were missing before, the first frame after they return is sent as a show
        // rather than an update.
        if(!resReady && notify == 2){
          log("res ready reset show");
          notify = 1;
        }
        resReady = true;
        restarted = false;
        super.notifyLight(notify, build);
        if(notify == 1) {
            if(!TextUtils.isEmpty(resPath)) {
                // Time estimated from the NTP sample plus elapsed time since then. durNtp is the
                // device clock minus that, in seconds. For example, +1.5 means the device runs 1.5
                // s ahead.
                long now = TimeTips.NTP_TIME + (SystemClock.elapsedRealtime() - TimeTips.NTP_BOOST_TIME);
                double durNtp = ((double) (System.currentTimeMillis() - now)) / 1000;
                if(Apollo.getToggle("map_trafficlight_sample").allow()) {
                  TrafficLightOmega.reportLightShow(lightData.targetPosLatlng,
                    lightData.version, toDirection(directionPush), lightData.naviType,
                    state, remaining, durNtp + "", TimeTips.isNtpAvailable(), lightData.getLastShowTime(), lightData.specialType);
                }

            }

        }
        log(String.format("update light notify = %1$s, light= %2$s, dir = %3$s, count = %4$s", notify, state, direction, remaining));
        lightStatus = notify;
    }

    public final void restart() {
        resetCountdown();
        startCountdown();
        restarted = true;
    }

    public final void resetCountdown() {
        if(null != countdownTask) {
            countdownTask.stop();
            countdownTask = null;
        }
        lastEventTime = 0;
    }

    public final void startCountdown() {
        TimeTips dateTimeUtils = new TimeTips();
        final int secondsOfDay = dateTimeUtils.getSecondsOfDay();
        final TrafficLightCountdownData.LightPhase currentLightPhase = lightData.getPhaseAt(dateTimeUtils.getSecondsOfDay());
        if(null == currentLightPhase) {
            log("null == currentLightPhase");
            onNoFitPhase();
        } else {
            // When green must be checked, yellow is not allowed (the first argument below) and
            // green waits for a seen red.
            boolean cyclic = lightData.needCheckGreen();
            final int firstRedToGreen = currentLightPhase.getStartSecond();
            // If the first red-to-green has not come yet, the task only waits for and counts down
            // the red before it.
            if(firstRedToGreen <= secondsOfDay) {
                int cycleIndex = cycleIndex(secondsOfDay, firstRedToGreen, currentLightPhase);
                // tail is the position inside the current cycle. Example: first red-to-green 3600,
                // now 3725, cycle 60 gives index 2, cycle start 3720 and tail 5.
                int tail = (secondsOfDay - firstRedToGreen) % currentLightPhase.cycle;
                int nearbyCycleStartTime = firstRedToGreen + currentLightPhase.cycle * cycleIndex;

                log("firstRedToGreen:" + firstRedToGreen + " secondsOfDay:" + secondsOfDay + " cycleIndex:" + cycleIndex + " tail:" + tail + " nearbyCycleStartTime:" + nearbyCycleStartTime);
                if(currentLightPhase.isOutsideAt(nearbyCycleStartTime + tail)) {
                    log("overPhase:" + (currentLightPhase.timeEnd * 60 - secondsOfDay));
                }
                resetCountdown();
                countdownTask = new PhaseCountdown(!cyclic, currentLightPhase, nearbyCycleStartTime, tail, cyclic);
                countdownTask.start();
            } else {
                resetCountdown();
                countdownTask = new PhaseCountdown(currentLightPhase, currentLightPhase.timeStart * 60, firstRedToGreen, cyclic);
                countdownTask.start();
            }
        }
    }

    public final void logRedToGreen() {
        log("redLightWillGreen:");
    }

    public final void onNoFitPhase() {
        log("noFitPhase");
        hideLastStatus();
        canShowGreen = false;
    }

    /**
     * Returns Integer.MAX_VALUE when the cycles differ or no cycle start can be found. It returns
     * -1 when the old window does not start and end no later than the new one, and callers then
     * treat the phases as unchanged. Otherwise it returns the smallest distance between cycle
     * starts, in seconds.
     */
    public final int offsetBetween(int secondsOfDay, @NonNull final TrafficLightCountdownData.LightPhase oldData, @NonNull final TrafficLightCountdownData.LightPhase newData) {
        if(oldData.cycle != newData.cycle) {
            return Integer.MAX_VALUE;
        }
        int cycle = oldData.cycle;
        if(oldData.timeStart <= newData.timeStart && oldData.timeEnd <= newData.timeEnd) {
            int oldCycleStart = nearestCycleStart(oldData, secondsOfDay);
            int newCycleStart = nearestCycleStart(newData, secondsOfDay);
            // move forward by whole cycles until both phases have a cycle start
            while(oldCycleStart < 0 || newCycleStart < 0) {
                secondsOfDay += cycle;
                oldCycleStart = nearestCycleStart(oldData, secondsOfDay);
                newCycleStart = nearestCycleStart(newData, secondsOfDay);
                // Stops the search even if a start was not found, which then ends in the error
                // path below.
                if(secondsOfDay > newData.timeEnd) {
                    break;
                }
            }
            if(oldCycleStart >= 0 && newCycleStart >= 0) {
                int offset = Math.abs(oldCycleStart - newCycleStart);
                // Cycle starts that are almost a whole cycle apart are equivalent. Example: cycle
                // 60, old start 100, new start 158 gives candidates 58, 2 and 118, so the offset
                // is 2.
                int offset1 = Math.abs(oldCycleStart - (newCycleStart - cycle));
                int offset2 = Math.abs(oldCycleStart - (newCycleStart + cycle));
                offset = Math.min(Math.min(offset1, offset), offset2);
                return offset;
            }
            log("offset nearby start error=" + oldCycleStart + "=" + newCycleStart);
            return Integer.MAX_VALUE;
        }
        log("old =" + oldData + "==new==" + newData);
        return -1;
    }

    /**
     * With no old phase for the current time, nothing is restarted. With no new phase, an update
     * is forced.
     */
    public final boolean isPhaseUpdateNeeded(@NonNull final TrafficLightCountdownData oldData, @NonNull final TrafficLightCountdownData newData) {
        TimeTips dateTimeUtils = new TimeTips();
        int secondsOfDay = dateTimeUtils.getSecondsOfDay();
        TrafficLightCountdownData.LightPhase oldPhase = oldData.getPhaseAt(secondsOfDay);
        TrafficLightCountdownData.LightPhase newPhase = newData.getPhaseAt(secondsOfDay);
        if(null == oldPhase) {
            return false;
        }
        if(null == newPhase) {
            log("new phase not fit");
            return true;
        }
        boolean needUpdate = false;
        int offset = 0;
        if(newData.type != oldData.type || !TextUtils.equals(newData.version, oldData.version)) {
            log("light phase update");
            needUpdate = true;
        } else {
            if(oldPhase.cycle == newPhase.cycle && oldPhase.redTime == newPhase.redTime && oldPhase.greenTime == newPhase.greenTime && oldPhase.yellowTime == newPhase.yellowTime) {
                offset = offsetBetween(secondsOfDay, oldPhase, newPhase);
                // Start drifts of up to MAX_PHASE_OFFSET seconds with identical timings keep the
                // running countdown.
                if(offset > MAX_PHASE_OFFSET) {
                    log("offset over=:" + offset);
                }
                needUpdate = (offset > MAX_PHASE_OFFSET);
            } else {
                log("light phase update");
                needUpdate = true;
            }
        }
        return needUpdate;
    }

    public final void updateData(TrafficLightCountdownData newData) {
        if (null == newData) {
            return;
        }
        boolean show = false;
        if(null == lightData) {
            lightData = newData;
            show = true;
        } else {
            // After a phase change the light is hidden and the countdown restarts one second later
            // on the main thread. reset() and hide() remove that pending restart.
            if (isPhaseUpdateNeeded(lightData, newData)) {
                hideLight(TrafficLightCountdownData.LightHideReasonEnum.TrafficLightHideReason_PhaseUpdate);
                hide();
                lightData = newData;
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startCountdown();
                    }
                }, 1000);
                log("update rest imm=" + newData.toString());
            } else {
                if(!lightData.equals(newData)) {
                    log("update data: " + newData.toString() + " " + lightData.isLightShrink + " " + newData.isLightShrink);
                    // Only a change of isLightShrink re-runs the countdown. Other data changes
                    // take effect at the next tick.
                    show = (lightData.isLightShrink != newData.isLightShrink);
                    lightData = newData;
                } else {
                    log("update Shrink:" + lightData.isLightShrink + " " + newData.isLightShrink);
                    show = (lightData.isLightShrink != newData.isLightShrink);
                    lightData.distanceOfVehicleToTarget = newData.distanceOfVehicleToTarget;
                    lightData.isLightShrink = newData.isLightShrink;
                }
            }
        }
        if(show) {
            startCountdown();
        }
    }

    public final void log(String s) {
        HWLog.i("RouteTrafficLight", lightId + " " + s);
    }

    public final void show(TrafficLightCountdownData showData) {
        if(null == showData) {
            return;
        }
        log("show:" + showData.toString());
        if(CollectionUtil.isEmpty(showData.phaseList)) {
            log("show-empty");
            return;
        }
        // Hides any previous light before a new show, so the first frame is sent as a show.
        hideLastStatus();
        if(null != countdownTask) {
            countdownTask.stop();
            countdownTask = null;
        }
        greenSeen = false;
        canShowGreen = false;
        lightData = showData;
        startCountdown();
    }

    public final void hide() {
        log("hide");
        greenSeen = false;
        canShowGreen = false;
        resetCountdown();
        onNoFitPhase();
        mainHandler.removeCallbacksAndMessages(null);
        // Marking the light hidden makes the next updateLight send a show.
        lightStatus = 3;
    }

    public void onEvent(LightEvent event) {
        if(null == event) {
            log("update-newEvent=null");
            return;
        }
        int status = event.status;
        // 1 means show, 2 means update and 3 means hide. Other statuses are ignored.
        if(1 == status) {
            show(event.data);
        } else if(3 == status) {
            hideLight(event.getHideReason());
            hide();
        } else if(2 == status) {
            updateData(event.data);
        }
    }

    public TrafficLightController(int id) {
        super();
        lightId = id;
    }
}
