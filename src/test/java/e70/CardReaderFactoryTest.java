package e70;

import static org.junit.Assert.assertEquals;

import com.eidlink.idocr.sdk.bean.EidlinkInitParams;
import com.eidlink.idocr.sdk.bean.EidlinkResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import readercallback.InitCallback;
import readercallback.ResultCallback;
import readercore.InfoKey;

/** A reader made from init params: it starts without an app id only to refuse, and reads no card here. */
@RunWith(RobolectricTestRunner.class)
public class CardReaderFactoryTest {
    @Test
    public void readerIsMadeFromInitParams() {
        List<String> events = new ArrayList<>();
        InitCallback init = new InitCallback() {
            @Override public void onSuccess() { events.add("ready"); }
            @Override public void onFailed(int code) { events.add("init " + code); }
        };
        CardReader reader = CardReaderFactory.create(
                new EidlinkInitParams(RuntimeEnvironment.getApplication(), "app-1", "127.0.0.1", 9989, 1), init);
        CardReaderFactory.create(new EidlinkInitParams(RuntimeEnvironment.getApplication(), "", "127.0.0.1", 9989, 1), init);
        assertEquals(SdkVersion.getVersion(), reader.getInfo(InfoKey.SDK_VERSION));
        reader.readNfc(null, new ResultCallback() {
            @Override public void onResult(EidlinkResult result) { events.add("read"); }
            @Override public void onError(int code, String message) { events.add("read " + code); }
        });
        reader.release();
        assertEquals(List.of("ready", "init -1", "read -2"), events);
    }
}
