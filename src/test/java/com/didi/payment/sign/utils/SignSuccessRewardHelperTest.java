package com.didi.payment.sign.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.payment.sign.viewmodel.SignMarketingViewModel;
import com.fin.pay.pay.model.pay.FinPayWebParams;
import com.fin.pay.web.FinPayWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/**
 * After a sign the reward is asked for: none offered shows nothing; an offered reward pops up,
 * and its button opens a web link in the wallet web page and any other link in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class SignSuccessRewardHelperTest {

    @After
    public void noReward() {
        SignMarketingViewModel.setOfferedReward(null);
    }

    private static Intent confirm(FragmentActivity activity, String link) {
        SignMarketingViewModel.RewardInfo info = new SignMarketingViewModel.RewardInfo();
        info.title = "Reward";
        info.link = link;
        SignMarketingViewModel.setOfferedReward(info);
        SignSuccessRewardHelper.INSTANCE.requestSignSucReward(activity, new HashMap<>(), "sign_list");
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment popup = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SignSucRewardDialog");
        ((AlertDialog) popup.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rewardPopupOpensItsLink() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SignSuccessRewardHelper.INSTANCE.requestSignSucReward(activity, new HashMap<>(), "sign_list");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SignSucRewardDialog"));

        Intent web = confirm(activity, "https://wallet.test/reward?id=7");
        assertEquals(FinPayWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://wallet.test/reward?id=7", ((FinPayWebParams) web.getSerializableExtra(FinPayWebActivity.KEY_MODEL)).url);

        Intent link = confirm(activity, "wallet://coupons?id=7");
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("wallet://coupons?id=7"), link.getData());
    }
}
