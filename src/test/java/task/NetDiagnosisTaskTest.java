package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.one.netdetect.model.DetectionItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Network diagnosis tasks: interface listing and route trace, each line and the whole report to the callback. */
@RunWith(RobolectricTestRunner.class)
public class NetDiagnosisTaskTest {

    @Test
    public void ifconfigReportsTheCommandResultThenItsOutput() {
        List<String> got = new ArrayList<>();
        String result = new IfconfigTask(RuntimeEnvironment.getApplication(), got::add).execute(new DetectionItem());
        assertEquals(result, got.get(got.size() - 1));
        // Either the listing (with the loopback interface) or the reason it could not run.
        assertTrue(result, result.matches("(?s)(exit=0\r\n.*lo.*|error: .*)"));
        assertEquals(new IfconfigTask(RuntimeEnvironment.getApplication()).execute(null).split("\r\n")[0],
                result.split("\r\n")[0]);
    }

    @Test
    public void traceRouteNeedsAUrlAndStopsWhereLoopbackAnswers() {
        List<String> got = new ArrayList<>();
        TraceRouteTask task = new TraceRouteTask(RuntimeEnvironment.getApplication(), got::add);
        assertNull(task.execute(new DetectionItem("")));
        assertNull(task.execute(new DetectionItem("no scheme here")));
        assertTrue(got.isEmpty());

        String result = task.execute(new DetectionItem("http://127.0.0.1:8080/probe"));
        String[] parts = result.split("\r\n", 2);
        assertTrue(parts[0], parts[0].equals("exit=0") || parts[0].startsWith("error: "));
        assertTrue(parts[1].startsWith("hop 1"));
        assertFalse(parts[1].contains("hop 2"));
        assertEquals(result, got.get(got.size() - 1));
        // An IP literal is traced as it is.
        assertTrue(task.execute(new DetectionItem("127.0.0.1")).contains("hop 1"));
    }
}
