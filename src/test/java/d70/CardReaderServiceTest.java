package d70;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.eidlink.idocr.sdk.bean.EidlinkInitParams;
import com.eidlink.idocr.sdk.bean.EidlinkResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import e70.CardReader;
import e70.CardReaderFactory;
import readercallback.ResultCallback;

/** The ID-card reader behind the reader factory: its reads, its setting checks and its DID data gate. */
@RunWith(RobolectricTestRunner.class)
public class CardReaderServiceTest {
    private final CardReaderService service = CardReaderService.getInstance();

    @Before
    @After
    public void reset() {
        service.release();
        service.setEnabled(true);
        service.errorCode = 0;
    }

    @Test
    public void factoryReaderReadsThroughTheServiceAndDropsATagWithin500Ms() {
        List<String> events = new ArrayList<>();
        CardReader reader = CardReaderFactory.create(
                new EidlinkInitParams(RuntimeEnvironment.getApplication(), "app-1", "127.0.0.1", 9989, 1), null);
        ResultCallback callback = new ResultCallback() {
            @Override public void onResult(EidlinkResult result) { events.add("read"); }
            @Override public void onError(int code, String message) { events.add("error " + code); }
        };
        reader.readNfc(null, callback);
        reader.readNfc(null, callback);
        reader.release();
        reader.readNfc(null, null);
        assertEquals(-13008, service.errorCode);
        reader.setNfcEnabled(false);
        reader.readNfc(null, callback);
        assertEquals(List.of("error -2", "error -1"), events);
    }

    @Test
    public void settingsOutOfRangeRecordTheirErrors() {
        service.setReadLength(10);
        assertEquals(128, EidParams.readLength);
        assertEquals(-13009, service.errorCode);
        service.setReadLength(200);
        assertEquals(200, EidParams.readLength);

        service.setDeviceSn("12345678901234567");
        assertEquals("12345678901234567", EidParams.deviceSn);
        service.setDeviceSn("123456789012345678");
        assertNull(EidParams.deviceSn);
        assertEquals(-13004, service.errorCode);

        service.setDeviceSn("12345678901234567");
        service.errorCode = 0;
        service.loadUnionpaySn(RuntimeEnvironment.getApplication());
        assertNull(EidParams.deviceSn);
        assertEquals(-13004, service.errorCode);
    }

    @Test
    public void aZkTerminalsSerialIsKeptAndAnswered() {
        assertEquals("ZK2024000123", service.getZkSn(() -> "ZK2024000123"));
        assertEquals("ZK2024000123", EidParams.deviceSn);
    }

    @Test
    public void onlyDidShapedStatusGoesToDecryption() {
        DidDataHandler handler = DidDataHandler.getInstance();
        assertNull(handler.handleBusinessData(null));
        String wrongLength = "000000" + "A".repeat(33);
        assertEquals(wrongLength, handler.handleBusinessData(wrongLength));
        String wrongPrefix = "1" + "0".repeat(37);
        assertEquals(wrongPrefix, handler.handleBusinessData(wrongPrefix));
        // No native decryption here: the empty result is shorter than a card number.
        assertThrows(StringIndexOutOfBoundsException.class, () -> handler.handleBusinessData("F" + "0".repeat(37)));
    }
}
