package or;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.didi.sdk.log.LogLevel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogUtilTest {

    @After
    public void tearDown() {
        LogPrinterHolder.getInstance().setPrinter(null);
        LogUtil.defaultSettings().setLogLevel(LogLevel.FULL).setMethodCount(2).showThreadInfo = true;
    }

    /**
     * Lines are formatted and go to logcat under "theone" with the thread and the asked-for caller
     * frames; a printer set in the holder takes them instead; level NONE silences the tag.
     */
    @Test
    public void facadeFormatsRoutesAndSilences() {
        ShadowLog.clear();
        LogUtil.defaultSettings().setMethodCount(1);
        LogUtil.warn("speed %d km/h", 42);
        List<ShadowLog.LogItem> lines = ShadowLog.getLogsForTag("theone");
        assertEquals(1, lines.size());
        assertEquals(Log.WARN, lines.get(0).type);
        String msg = lines.get(0).msg;
        assertTrue(msg, msg.startsWith("[" + Thread.currentThread().getName() + "] speed 42 km/h\n    at "));
        assertTrue(msg, msg.contains("LogUtilTest.facadeFormatsRoutesAndSilences"));
        assertEquals(2, msg.split("\n").length);

        final List<String> printed = new ArrayList<>();
        LogPrinterHolder.getInstance().setPrinter((tag, args) -> printed.add(tag + ":" + args[0]));
        LogUtil.defaultSettings().setMethodCount(0).hideThreadInfo();
        LogUtil.logThrowable(null, "no %s", "cause");
        assertEquals(List.of("theone:no cause"), printed);

        LogUtil.defaultSettings().setLogLevel(LogLevel.NONE);
        LogUtil.info("dropped");
        assertEquals(1, printed.size());
        assertEquals(0, LogUtil.settingsFor("other").setMethodCount(-3).getMethodCount());
    }
}
