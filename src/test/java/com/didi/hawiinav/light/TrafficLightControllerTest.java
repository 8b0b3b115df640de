package com.didi.hawiinav.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.hawiinav.common.utils.TimeTips;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import f3.TrafficLightResManager;

/** The countdown of the junction's light from its pushed phases: shown, counted down, hidden on request. */
@RunWith(RobolectricTestRunner.class)
public class TrafficLightControllerTest {

    final List<LightMessages.Message> told = new ArrayList<>();

    @Before
    public void setUp() {
        TrafficLightResManager.instance = null;
        TrafficLightResManager res = TrafficLightResManager.getInstance();
        res.init(RuntimeEnvironment.getApplication(), null);
        res.markCached("1_res", "/light/res/");
    }

    /** A phase whose cycle (60 s: green 25, yellow 3, red 30) began `secondsAgo` seconds ago, all day long. */
    private static TrafficLightCountdownData light(int secondsAgo) {
        int now = new TimeTips().getSecondsOfDay();
        TrafficLightCountdownData.LightPhase phase = new TrafficLightCountdownData.LightPhase();
        phase.timeStart = 0;
        phase.timeEnd = 24 * 60;
        phase.cycle = 60;
        phase.greenTime = 25;
        phase.yellowTime = 3;
        phase.redTime = 30;
        phase.offset = Math.floorMod(now - secondsAgo, 60);
        TrafficLightCountdownData data = new TrafficLightCountdownData();
        data.type = 2;
        data.version = "2.0";
        data.phaseList = Collections.singletonList(phase);
        return data;
    }

    private TrafficLightController controller() {
        TrafficLightController controller = new TrafficLightController(5);
        controller.setListener((id, event) -> told.add(event));
        return controller;
    }

    @Test
    public void showsTheGreenCountdownAndHidesOnRequest() {
        TrafficLightController controller = controller();
        controller.onEvent(new LightEvent(light(10), 1));
        shadowOf(Looper.getMainLooper()).idle();

        LightMessages.Message shown = told.get(0);
        assertEquals(LightMessages.SHOW, shown.kind);
        assertEquals(5, shown.info.lightId);
        assertEquals(1, shown.info.lightState);
        assertEquals(15, shown.info.countdown, 1);
        assertEquals(3, shown.info.direction);
        assertEquals("/light/res/", shown.info.resPath);
        assertTrue(controller.isLightShown());

        controller.onEvent(new LightEvent(light(10), 3)
                .setHideReason(TrafficLightCountdownData.LightHideReasonEnum.TrafficLightHideReason_Pass));

        assertEquals(LightMessages.HIDE, told.get(told.size() - 1).kind);
        assertFalse(controller.isLightShown());
    }

    /** Between yellow and red nothing is shown; the red comes when it starts and counts its 30 s. */
    @Test
    public void waitsForTheRed() {
        TrafficLightController controller = controller();
        controller.onEvent(new LightEvent(light(28), 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(told.isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(3, told.get(0).info.lightState);
        assertEquals(30, told.get(0).info.countdown);
    }

    /** Drifts of up to 3 s in the same timing keep the countdown; other timings or versions restart it. */
    @Test
    public void phaseUpdateRules() {
        TrafficLightController controller = controller();
        assertFalse(controller.isPhaseUpdateNeeded(light(10), light(12)));
        assertTrue(controller.isPhaseUpdateNeeded(light(10), light(20)));
        TrafficLightCountdownData newer = light(10);
        newer.version = "3.0";
        assertTrue(controller.isPhaseUpdateNeeded(light(10), newer));
    }
}
