package fe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.payment.sign.R;
import com.didi.payment.sign.server.bean.AutoPayInfo;
import com.didi.payment.sign.server.bean.Insurance;
import com.didi.payment.sign.server.bean.SignInfo;
import com.fin.pay.pay.model.pay.FinPayWebParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign list of the pay settings: the channels this app can sign (others are dropped), the card
 * autopay switches and the insurance entry; taps go to the listener or open the insurance page.
 */
@RunWith(RobolectricTestRunner.class)
public class SignListAdapterTest {

    public static SignInfo channel(int id, int status, int upgrade) {
        SignInfo info = new SignInfo();
        info.channelId = id;
        info.title = "ch-" + id;
        info.signStatus = status;
        info.itemClickable = true;
        info.buttonMsg = status == 1 ? "signed" : "sign";
        info.upgradeChannelId = upgrade;
        return info;
    }

    @Test
    public void rowsAndTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> taps = new ArrayList<>();
        SignListAdapter adapter = new SignListAdapter(activity);
        adapter.setListener(new SignListAdapter.SignListener() {
            @Override
            public void onSignItemClick(SignInfo signInfo) {
                taps.add("sign:" + signInfo.channelId);
            }

            @Override
            public void onAutoPaySwitch(AutoPayInfo payInfo, boolean checked) {
                taps.add("autopay:" + payInfo.cardCategory + ":" + checked);
            }

            @Override
            public void onUpgradeClick(SignInfo signInfo) {
                taps.add("upgrade:" + signInfo.channelId);
            }
        });
        List<SignInfo> channels = new ArrayList<>(List.of(channel(133, 1, 194), channel(999, 0, 0), channel(183, 0, 0)));
        AutoPayInfo card = new AutoPayInfo();
        card.cardCategory = "debit";
        card.closed = true;
        Insurance insurance = new Insurance();
        insurance.isShow = 1;
        insurance.richText = "Insured {free}";
        insurance.textUrl = "https://pay.example/insurance";
        adapter.updateData(channels, List.of(card), insurance);
        assertEquals(4, adapter.getItemCount());

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View wechat = list.getChildAt(0);
        assertEquals(View.VISIBLE, wechat.findViewById(R.id.sign_list_upgrade_layout).getVisibility());
        wechat.findViewById(R.id.sign_list_upgrade_btn).performClick();
        wechat.performClick();
        View fin = list.getChildAt(1);
        TextView tag = fin.findViewById(R.id.sign_card_tag);
        assertEquals(activity.getString(R.string.wallet_sign_fin_pay_tag), tag.getText().toString());
        list.getChildAt(2).findViewById(R.id.auto_pay_card_switch).performClick();
        assertEquals(List.of("upgrade:133", "sign:133", "autopay:debit:true"), taps);

        TextView insured = list.getChildAt(3).findViewById(R.id.tv_insurance_text);
        assertEquals("Insured free", insured.getText().toString());
        list.getChildAt(3).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://pay.example/insurance", ((FinPayWebParams) opened.getSerializableExtra("didipay_extra_key_model")).url);
        assertTrue(channels.stream().noneMatch(c -> c.channelId == 999));
    }
}
