package p70;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.fin.pay.pay.FinPayPageSDK;
import com.fin.pay.pay.model.FinPaySDKAgreementParams;
import com.fin.pay.pay.model.pay.FinPaySDKVerifyPwdPageParams;
import com.fin.pay.pay.view.FinPayPasswordView;
import com.fin.pay.pay.view.FinPayPasswordViewForCashier;
import com.peltelin.driver.app.StartUp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import localserver.LocalServer;
import m70.FinPayApi;
import m70.FinPayApiTest;
import pagecontainer.PageContainer;
import presenter.PayMainPresenterTest;
import provider.NetHostConfig;
import q70.EncKeyStore;
import q70.PayAgreementHolder;

/**
 * The SDK's password page (VerifyPwdPresenter) against the local pay server: the right password
 * answers its token and the agreement choice through the page callback and closes the screen; an
 * old key is refused and renewed; a locked password shows the server's message and closing
 * cancels.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyPwdPresenterTest {

    public LocalServer server;
    public Activity activity;
    public final List<String> answers = new ArrayList<>();
    public final FinPayPageSDK.PageCallback callback = (code, message, extInfo) ->
            answers.add(code + (extInfo == null ? "" : ":" + extInfo.get("payPwdToken") + ":" + extInfo.get("needAgreement") + ":" + extInfo.get("tokenType")));

    @Before
    public void setUp() throws Exception {
        StartUp.await();
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        FinPayApi.getInstance().init(RuntimeEnvironment.getApplication(), FinPayApiTest.params("t-1"));
        Map<String, Object> payer = new LinkedHashMap<>();
        payer.put("token", "tk-5");
        payer.put("password", "135790");
        server.state().table("pay_passwords").add(payer);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerifyPwdPresenter.setCallback(callback);
    }

    @After
    public void tearDown() {
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    public VerifyPwdPresenter open(FinPaySDKAgreementParams agreement) throws InterruptedException {
        FinPaySDKVerifyPwdPageParams params = new FinPaySDKVerifyPwdPageParams();
        params.token = "tk-5";
        params.source = 1;
        params.agreementParams = agreement;
        VerifyPwdPresenter page = new VerifyPwdPresenter(activity, params);
        new PageContainer(activity).addPage(page);
        List<Map<String, Object>> keys = server.state().table("pay_keys");
        PayMainPresenterTest.waitFor(() -> page.ctrlInfo != null && !keys.isEmpty()
                && EncKeyStore.getInstance(activity).getEncKey() != null
                && keys.get(keys.size() - 1).get("key_id").equals(EncKeyStore.getInstance(activity).getEncKey().key_id));
        return page;
    }

    @Test
    public void rightPasswordAnswersItsTokenAndTheAgreement() throws Exception {
        FinPaySDKAgreementParams agreement = new FinPaySDKAgreementParams();
        agreement.needOpenAgreement = "1";
        agreement.agreementSelected = 1;
        VerifyPwdPresenter page = open(agreement);
        FinPayPasswordViewForCashier view = (FinPayPasswordViewForCashier) page.viewProvider;
        assertTrue(view.agreement.isChecked());
        assertEquals("1", PayAgreementHolder.getInstance().getNeedOpenAgreementString());

        view.agreement.performClick();
        view.password.setText("135790");
        view.submit.performClick();
        PayMainPresenterTest.waitFor(() -> !answers.isEmpty());
        String token = (String) server.state().table("pay_passwords").get(0).get("pay_password_token");
        assertEquals("Success:" + token + ":0:verifyPwd", answers.get(0));
        assertTrue(activity.isFinishing());
    }

    /**
     * A key of the page is accepted while it lasts, though the server issued the page a newer one since (the page
     * fetches a key when it has none and again when the control info asks): the first right password is verified.
     * An expired key is refused and a new key is fetched.
     */
    @Test
    public void aKeyIsAcceptedUntilItExpires() throws Exception {
        VerifyPwdPresenter page = open(null);
        FinPayPasswordView view = (FinPayPasswordView) page.viewProvider;
        assertFalse(view instanceof FinPayPasswordViewForCashier);
        List<Map<String, Object>> keys = server.state().table("pay_keys");
        keys.get(keys.size() - 1).put("key_expire_time", String.valueOf(System.currentTimeMillis() - 1));
        int fetched = keys.size();

        view.password.setText("135790");
        view.submit.performClick();
        PayMainPresenterTest.waitFor(() -> keys.size() > fetched && view.retry.getVisibility() == View.VISIBLE
                && keys.get(keys.size() - 1).get("key_id").equals(EncKeyStore.getInstance(activity).getEncKey().key_id));
        assertEquals("key expired", view.state.getText().toString());
        assertTrue(answers.isEmpty());

        Map<String, Object> newer = new LinkedHashMap<>(keys.get(keys.size() - 1));
        newer.put("key_id", "k-new");
        keys.add(newer);
        view.retry.performClick();
        view.password.setText("135790");
        view.submit.performClick();
        PayMainPresenterTest.waitFor(() -> !answers.isEmpty());
        assertEquals("Success:" + server.state().table("pay_passwords").get(0).get("pay_password_token") + ":null:verifyPwd",
                answers.get(0));
    }

    /** A locked password shows the server's message; its action and the close button cancel. */
    @Test
    public void lockedPasswordShowsTheMessageAndClosingCancels() throws Exception {
        server.state().table("pay_passwords").get(0).put("locked", true);
        VerifyPwdPresenter page = open(null);
        FinPayPasswordView view = (FinPayPasswordView) page.viewProvider;
        PayMainPresenterTest.waitFor(() -> view.retry.getVisibility() == View.VISIBLE);
        assertEquals("password locked", view.state.getText().toString());

        view.retry.performClick();
        assertEquals(List.of("Cancel"), answers);
        assertTrue(activity.isFinishing());
    }
}
