package sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import localserver.LocalServer;
import m70.FinPayApiTest;
import provider.NetHostConfig;
import vd.ApiCodes;

/**
 * The product sign API made by SignFactory, against the wallet's sign API of the local server:
 * signing gives the sign page and leaves the product unsigned (no channel can sign here); a product
 * already signed is refused with HAS_SIGNED; a sign can be cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class SignFactoryTest {

    public LocalServer server;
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
    }

    @After
    public void tearDown() {
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    public Object next() throws InterruptedException {
        int n = answers.size();
        FinPayApiTest.waitFor(() -> answers.size() > n);
        return answers.get(n);
    }

    @Test
    public void signStatusAndCancel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignService service = SignFactory.createSignService(app);

        service.sign(5, 1, "setting", "133", callback());
        SignResult result = (SignResult) next();
        assertEquals(ApiCodes.Code.OK, result.errno);
        assertTrue(result.signUrl.startsWith(server.baseUrl() + "/web_wallet/passenger/sign/page?sign_id="));
        service.querySignStatus(5, 1, 2, callback());
        SignStatus unsigned = (SignStatus) next();
        assertEquals(0, unsigned.status);

        server.state().table("product_signs").get(0).put("status", 1);
        service.sign(5, 1, "setting", "133", callback());
        assertEquals(ApiCodes.Code.HAS_SIGNED, ((SignResult) next()).errno);
        service.querySignStatus(5, 1, 2, callback());
        SignStatus signed = (SignStatus) next();
        assertEquals(1, signed.status);

        service.cancelSign(5, 99, callback());
        assertEquals(1, ((SignCancelResult) next()).errno);
        service.cancelSign(5, signed.signId, callback());
        assertEquals(ApiCodes.Code.OK, ((SignCancelResult) next()).errno);
        service.querySignStatus(5, 1, 2, callback());
        assertEquals(0, ((SignStatus) next()).status);
    }
}
