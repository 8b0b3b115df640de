package cf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.model.RandomPositionParam;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ye.ResultCode;

/** A detection session's step counts and outcome, reported once to the bury point. */
public class StepTrackerTest {
    private final StepTracker tracker = StepTracker.getInstance();
    private final List<Object[]> reports = new ArrayList<>();
    private final BuryPoint point = new BuryPoint(null) {
        @Override
        public void reportDetectResult(int code, String message, int detectType, long beginTime, long endTime,
                                       RandomPositionParam position, Map<String, Integer> counts, String status,
                                       int fallbackStep, int noFace, int multipleFaces, int state) {
            reports.add(new Object[]{code, message, status, fallbackStep, noFace, multipleFaces, state, counts, endTime - beginTime});
        }
    };

    @After
    public void tearDown() {
        tracker.start(0, false, null, null);
        tracker.started = false;
        tracker.counts = null;
        tracker.record = null;
        tracker.positionParam = null;
    }

    /** Steps are counted and a used fallback turns success into "fallback"; a second report is dropped. */
    @Test
    public void fallbackSessionReportsItsCountsOnce() {
        tracker.start(2, true, null, point);
        for (int step : new int[]{1, 0, -1, 18, 1}) {
            tracker.onStepResult(step);
        }
        tracker.recordFallback(4);
        tracker.report(ResultCode.SUCCESS, null);
        tracker.report(ResultCode.NET_EXCEPTION, null);
        assertEquals(1, reports.size());
        Object[] r = reports.get(0);
        assertEquals(List.of(1, "fallback", 8, 1, 1, 1), List.of(r[0], r[2], r[3], r[4], r[5], r[6]));
        assertNull(r[1]);
        Map<?, ?> counts = (Map<?, ?>) r[7];
        assertEquals(List.of(1, 2, 1), List.of(counts.get("noFaceCount"), counts.get("notCenterCount"), counts.get("multipleFacesCount")));
    }

    /** Cancels report "interrupt", other failures "fail" with their code, an interrupted session success; plain sessions nothing. */
    @Test
    public void outcomeFollowsTheResultCode() {
        tracker.start(2, true, null, null);
        tracker.report(ResultCode.USER_CANCEL, point);
        tracker.start(2, true, null, point);
        tracker.report(ResultCode.NET_EXCEPTION, null);
        tracker.start(2, true, null, point);
        tracker.interrupt();
        tracker.report(ResultCode.NET_EXCEPTION, null);
        tracker.start(2, false, null, point);
        tracker.interrupt();
        tracker.report(ResultCode.SUCCESS, null);
        assertEquals(3, reports.size());
        assertEquals(List.of(700001, "主动退出", "interrupt", -1, 0L), List.of(reports.get(0)[0], reports.get(0)[1], reports.get(0)[2], reports.get(0)[3], reports.get(0)[8]));
        assertEquals(List.of(700005, "fail"), List.of(reports.get(1)[0], reports.get(1)[2]));
        assertEquals(List.of(1, "success"), List.of(reports.get(2)[0], reports.get(2)[2]));
    }
}
