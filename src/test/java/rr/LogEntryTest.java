package rr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.didi.sdk.logging.Level;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import zr.DateFormatter;

/** A log line: header then the filled message; bad formats fall back to the raw text; map messages list key=value pairs. */
@RunWith(RobolectricTestRunner.class)
public class LogEntryTest {

    @Test
    public void formatsLinesAndMessages() {
        Date at = new Date(1_700_000_000_000L);
        LogEntry entry = LogEntry.Builder.create().setLevel(Level.INFO).setTag("main").setLoggerName("order")
                .setThreadId(7).setTimestamp(at).setMessage("fare %d").setArgs(new Object[]{12}).build();
        assertEquals(DateFormatter.format(at) + " " + Process.myPid() + "-7 main " + Level.INFO.name + "/order: fare 12",
                entry.format());

        LogEntry bad = LogEntry.Builder.create().setLevel(Level.WARN).setMessage("fare %d").setArgs(new Object[]{"x"})
                .setTimestamp(at).build();
        assertTrue(bad.format().endsWith(": fare %d"));
        assertEquals("fare %d", bad.getMessage());

        LogEntry bare = LogEntry.Builder.create().setParameterized(false).setMessage("n=%d").setArgs(new Object[]{3}).build();
        assertEquals("n=%d", bare.format());
        assertEquals("n=3", bare.getMessage());

        byte[] raw = {1, 2};
        assertEquals(raw, new ByteLogItem(raw).toBytes());

        Map<String, Object> args = new LinkedHashMap<>();
        args.put("order", "o1");
        args.put("fare", 12);
        BaseLogger logger = new BaseLogger("t") {
            public void traceArgs(String m, Object... a) { }
            public void debugArgs(String m, Object... a) { }
            public void infoArgs(String m, Object... a) { }
            public void warnArgs(String m, Object... a) { }
            public void errorArgs(String m, Object... a) { }
            public void traceMap(String m, Map<?, ?> map) { }
            public void debugMap(String m, Map<?, ?> map) { }
            public void infoMap(String m, Map<?, ?> map) { }
            public void warnMap(String m, Map<?, ?> map) { }
            public void errorMap(String m, Map<?, ?> map) { }
            public void traceThrowable(String m, Throwable t) { }
            public void debugThrowable(String m, Throwable t) { }
            public void infoThrowable(String m, Throwable t) { }
            public void warnThrowable(String m, Throwable t) { }
            public void errorThrowable(String m, Throwable t) { }
            public void println(String line) { }
            public void write(byte[] bytes) { }
        };
        assertEquals(" paid||order=o1||fare=12", logger.formatMessage(Level.INFO, "paid", args));
        assertEquals(" _undef||_msg=null", logger.formatMessage(Level.INFO, null, null));
        assertEquals(Map.of("a", 1), BaseLogger.toMap("a", 1, "dangling"));
    }
}
