package de;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.didi.payment.sign.sdk.open.param.SignParam;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.sign.SignRequester;
import com.fin.pay.pay.model.pay.FinPayWebParams;
import com.fin.pay.web.FinPayWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ce.SignWebPresenter;
import md.SignPageLauncher;

/**
 * The withholding sign channels: WeChat signing (WXPayImpl) and web signing (SignWebPresenter).
 * The sign service is a stand-in that can't sign; a test's own answer lets the channel's own
 * steps run.
 */
@RunWith(RobolectricTestRunner.class)
public class SignChannelsTest {

    public final List<String> ends = new ArrayList<>();

    @After
    public void tearDown() {
        SignRequester.setAnswer(null);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static SignParam param() {
        SignParam param = new SignParam();
        param.channelId = 133;
        param.bindType = 13;
        return param;
    }

    /**
     * Without a sign service the request fails. With a pre-sign answer the channel needs WeChat,
     * which is not installed (-7); that is the request's only answer, and a later resume adds none.
     */
    @Test
    public void weChatSign() {
        Application app = RuntimeEnvironment.getApplication();
        WXPayImpl wx = new WXPayImpl(app);
        wx.sign(param(), (code, message) -> ends.add(code + ":" + message));
        idle();
        assertEquals(List.of("-1:sign service unavailable"), ends);

        SignResult result = new SignResult();
        result.newSignUrl = "pre-1";
        SignRequester.setAnswer(result);
        wx.sign(param(), (code, message) -> ends.add(code + ":" + message));
        idle();
        assertEquals("-7:" + app.getString(com.didi.payment.sign.R.string.paymethod_dialog_wexin_not_install), ends.get(1));
        wx.onResume();
        wx.onResume();
        assertEquals(List.of("-1:sign service unavailable", ends.get(1)), ends);
        wx.release();
        assertNull(wx.wxApi);
    }

    /** The pay-score upgrade sign: without WeChat installed it ends in -7 alone; a later resume adds no answer. */
    @Test
    public void weChatUpgradeSign() {
        Application app = RuntimeEnvironment.getApplication();
        WXUpgradePayImpl wx = new WXUpgradePayImpl(app);
        SignResult result = new SignResult();
        result.newSignUrl = "{\"mch_id\":\"1\"}";
        SignRequester.setAnswer(result);
        SignParam param = param();
        param.upgradeChannelId = 150;
        wx.sign(param, (code, message) -> ends.add(code + ":" + message));
        idle();
        assertEquals(List.of("-7:" + app.getString(com.didi.payment.sign.R.string.paymethod_dialog_wexin_not_install)), ends);
        wx.onResume();
        wx.onResume();
        assertEquals(1, ends.size());
    }

    /**
     * Web signing opens the sign page with the campaign tags and the stored token; the result is
     * asked for once, on the next resume of the host page.
     */
    @Test
    public void webSign() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(SignPageLauncher.PREFS, 0).edit().putString("token", "tk-5").commit();
        SignResult result = new SignResult();
        result.signUrl = "https://sign.example/s?id=1";
        SignRequester.setAnswer(result);
        SignWebPresenter presenter = new SignWebPresenter(app);
        presenter.onPageResume();
        presenter.sign(param(), (code, message) -> ends.add(code + ":" + message));
        idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FinPayWebActivity.class.getName(), started.getComponent().getClassName());
        FinPayWebParams web = (FinPayWebParams) started.getSerializableExtra("didipay_extra_key_model");
        assertTrue(web.url.startsWith("https://sign.example/s?id=1&"));
        assertTrue(web.url.contains("&utmSource=pigApp"));
        assertTrue(web.url.contains("&channelId=6019602014086021"));
        assertEquals("tk-5", web.ticket);
        assertTrue(ends.isEmpty());

        presenter.onPageResume();
        presenter.onPageResume();
        assertEquals(List.of("-1:not signed"), ends);
    }
}
