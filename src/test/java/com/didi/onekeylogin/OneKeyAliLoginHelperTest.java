package com.didi.onekeylogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.didi.thirdpartylogin.base.ThirdPartyLoginListener;
import com.didi.thirdpartylogin.base.ThirdPartyLoginManager;
import com.didi.thirdpartylogin.base.model.ThirdPartyLoginResp;
import com.didi.thirdpartylogin.base.onekey.OnGetPhoneListener;
import com.didi.thirdpartylogin.base.onekey.OneKeyPhoneModel;
import com.didi.thirdpartylogin.base.onekey.RequestOneKeyScene;
import com.didi.unifylogin.entrance.OneLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OneKeyAliLoginHelperTest {

    /**
     * The start registers the carrier one-key login with the brand's key; with no carrier link here it is not
     * offered on the login screen, a number fetch fails (and may be asked again), and a login without a fetched
     * number is answered with a failure.
     */
    @Test
    public void oneKeyLoginIsRegisteredAndFailsWithoutACarrierLink() {
        assertTrue(ThirdPartyLoginManager.getOneKeyLogin() instanceof OneKeyAliLoginHelper);
        OneKeyAliLoginHelper helper = (OneKeyAliLoginHelper) ThirdPartyLoginManager.getOneKeyLogin();
        assertEquals("oneKeyAli", helper.getLoginType());
        assertTrue(helper.isOneKey());
        assertFalse(helper.isSupported());
        OneLoginActivity login = Robolectric.buildActivity(OneLoginActivity.class).setup().get();
        assertEquals("One-key login is not available on this device", login.oneKeyView.getText().toString());

        List<String> got = new ArrayList<>();
        OnGetPhoneListener listener = new OnGetPhoneListener() {
            @Override
            public void onGetPhoneFinish() {
                got.add("finish");
            }

            @Override
            public void onGetPhoneFailure(String reason) {
                got.add(reason);
            }

            @Override
            public void onGetPhoneSuccess(OneKeyPhoneModel model) {
                got.add("success");
            }

            @Override
            public RequestOneKeyScene getScene() {
                return RequestOneKeyScene.SCENE_ONE_KEY_ENTER_PAGE;
            }
        };
        helper.getPhoneInfo(listener);
        helper.getPhoneInfo(listener);
        assertEquals(2, got.size());
        assertTrue(got.get(0).startsWith("ali:") && got.get(0).contains("env_unavailable"));
        assertFalse(helper.hasPhoneInfo());
        assertFalse(helper.isGettingPhone);

        List<String> results = new ArrayList<>();
        helper.login(new Activity(), new ThirdPartyLoginListener() {
            @Override
            public void onResult(ThirdPartyLoginResp statusResp) {
                results.add("result " + statusResp.getResult());
            }

            @Override
            public void onSuccess(String authCode, String openId) {
                results.add("success");
            }

            @Override
            public void onFailure(Exception exception) {
                results.add("failure");
            }
        });
        assertEquals(List.of("failure"), results);
    }
}
