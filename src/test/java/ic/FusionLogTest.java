package ic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Fusion log lines reach the installed logger as "[ Fusion ] tag : message". */
public class FusionLogTest {

    @Test
    public void linesGoToTheInstalledLogger() {
        List<String> lines = new ArrayList<>();
        FusionLog.INSTANCE.setFusionLogger(lines::add);
        FusionLog.log("Bridge", "invoke ok");
        FusionLog.log("plain");
        assertEquals(List.of("[ Fusion ] Bridge : invoke ok", "[ Fusion ]  : plain"), lines);
    }
}
