package q70;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The injected printer gets the logs only while logging is enabled. */
public class LoggerTest {

    final List<String> lines = new ArrayList<>();

    final LogPrinter printer = new LogPrinter() {
        @Override public void e(String tag, String msg) { lines.add("E " + msg); }
        @Override public void d(String tag, String msg) { lines.add("D " + msg); }
        @Override public void i(String tag, String msg) { lines.add("I " + msg); }
        @Override public void v(String tag, String msg) { lines.add("V " + msg); }
        @Override public void w(String tag, String msg) { lines.add("W " + msg); }
    };

    @After
    public void tearDown() {
        Logger.setLogger(null);
        Logger.setEnabled(false);
    }

    @Test
    public void logsOnlyWhileEnabled() {
        Logger.setLogger(printer);
        Logger.setEnabled(true);
        Logger.error("Pay", "a");
        Logger.warn("Pay", "b");
        Logger.setEnabled(false);
        Logger.error("Pay", "c");
        Logger.debug("Pay", "d");
        Logger.info("Pay", "e");
        Logger.verbose("Pay", "f");
        Logger.warn("Pay", "g");
        assertEquals(List.of("E a", "W b"), lines);
    }
}
