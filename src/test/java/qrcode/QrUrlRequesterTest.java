package qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.qrscan.view.NScannerQrResultResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import j90.NetInitializer;
import localserver.LocalServer;
import provider.NetHostConfig;

/** A scanned QR code is sent to dGetQrUrl in the background; the page it leads to comes back. */
@RunWith(RobolectricTestRunner.class)
public class QrUrlRequesterTest {

    LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        NetInitializer.init(RuntimeEnvironment.getApplication());
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("qr_code", "car:A 12&b=c");
        row.put("url", "https://page.example/car/12");
        server.state().table("qr_codes").add(row);
    }

    @After
    public void tearDown() {
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    /** A known code (with characters that need escaping) gives its page; an unknown one the server's refusal. */
    @Test
    public void scannedCodeGivesItsPage() {
        NScannerQrResultResponse known = fetch("car:A 12&b=c");
        assertEquals(0, known.errno);
        assertEquals("https://page.example/car/12", known.data.url);

        NScannerQrResultResponse unknown = fetch("car:B 99");
        assertEquals(404, unknown.errno);
    }

    private NScannerQrResultResponse fetch(String code) {
        List<NScannerQrResultResponse> out = new ArrayList<>();
        new QrUrlRequester().fetchQrUrl(code, new NetRequestCallback<NScannerQrResultResponse>() {
            @Override
            public void onReceiveResponse(String identifier, NScannerQrResultResponse response) {
                out.add(response);
            }

            @Override
            public void onReceiveError(String identifier, BaseNetResponse response) {
                NScannerQrResultResponse failed = new NScannerQrResultResponse();
                failed.errno = response == null ? -1 : response.errno;
                out.add(failed);
            }
        });
        for (int i = 0; i < 250 && out.isEmpty(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(out.size() == 1);
        return out.get(0);
    }
}
