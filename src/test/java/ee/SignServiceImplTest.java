package ee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didi.payment.sign.constant.KFSignParms;
import com.didi.payment.sign.server.bean.BaseResponse;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didi.payment.sign.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import localserver.LocalServer;
import m70.FinPayApiTest;
import md.SignPageLauncher;
import provider.NetHostConfig;

/**
 * The withholding (sign) service against the wallet's sign API of the local pay server: each
 * request carries the sign pages' stored parameters, and the server answers from its channels
 * and card autopay entries.
 */
@RunWith(RobolectricTestRunner.class)
public class SignServiceImplTest {

    public LocalServer server;
    public SignService service;
    public final List<Object> answers = new CopyOnWriteArrayList<>();

    public <T> RpcService.Callback<T> callback() {
        return new RpcService.Callback<T>() {
            @Override
            public void onSuccess(T t) {
                answers.add(t);
            }

            @Override
            public void onFailure(IOException e) {
                answers.add(e);
            }
        };
    }

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        Map<String, Object> channel = new LinkedHashMap<>();
        channel.put("channelId", 7);
        channel.put("title", "WeChat");
        channel.put("signStatus", 0);
        server.state().table("sign_channels").add(channel);
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("cardCategory", "debit");
        card.put("closed", false);
        server.state().table("card_autopay").add(card);
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(SignPageLauncher.PREFS, 0).edit().putString("token", "tk-3").putString("trip_city_id", "258").commit();
        KFSignParms params = new KFSignParms();
        params.token = "tk-3";
        service = new SignServiceImpl(app, params);
    }

    @After
    public void tearDown() {
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    /** The withholding state lists the channels; the request says the trip's city, bind type and insurance check. */
    @Test
    public void withholdSignInfoListsTheChannels() throws Exception {
        service.queryWithholdSignInfo(true, 13, callback());
        FinPayApiTest.waitFor(() -> !answers.isEmpty());
        SignStatus status = (SignStatus) answers.get(0);
        assertTrue(status.isSuccess());
        assertEquals(7, status.signList.get(0).channelId);
        assertEquals("debit", status.autoPayList.get(0).cardCategory);
        Map<String, Object> sent = server.state().table("sign_requests").get(0);
        assertEquals("tk-3", sent.get("token"));
        assertEquals("258", sent.get("fcityid"));
        assertEquals("13", sent.get("bind_type"));
        assertEquals("1", sent.get("checkInsurance"));
    }

    /** Choosing a channel makes it the default; an unknown one is refused. */
    @Test
    public void defaultChannel() throws Exception {
        service.querySignInfo(7, callback());
        service.querySignInfo(9, callback());
        FinPayApiTest.waitFor(() -> answers.size() == 2);
        SignInfo first = (SignInfo) (((SignInfo) answers.get(0)).channelId == 7 ? answers.get(0) : answers.get(1));
        SignInfo other = (SignInfo) (first == answers.get(0) ? answers.get(1) : answers.get(0));
        assertTrue(first.isSuccess());
        assertEquals(1, other.errno);
        assertEquals(true, server.state().table("sign_channels").get(0).get("isDefault"));
    }

    /**
     * Turning a card's autopay off sends close=1 and the server keeps it closed; on again opens it.
     * The request carries the user's token even when the stored parameters lack it.
     */
    @Test
    public void cardAutoPaySwitch() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(SignPageLauncher.PREFS, 0).edit().remove("token").commit();
        service.setCardAutoPay("debit", false, callback());
        FinPayApiTest.waitFor(() -> answers.size() == 1);
        assertTrue(((BaseResponse) answers.get(0)).isSuccess());
        assertEquals("tk-3", server.state().table("sign_requests").get(0).get("token"));
        assertEquals(true, server.state().table("card_autopay").get(0).get("closed"));
        service.setCardAutoPay("debit", true, callback());
        FinPayApiTest.waitFor(() -> answers.size() == 2);
        assertEquals(false, server.state().table("card_autopay").get(0).get("closed"));
    }
}
