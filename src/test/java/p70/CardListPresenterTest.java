package p70;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fin.pay.pay.model.FinPayBindCardInfo;
import com.fin.pay.pay.model.FinPayCardInfo;
import com.fin.pay.pay.model.FinPayCardItem;
import com.fin.pay.pay.model.FinPayExtraInfo;
import com.fin.pay.pay.model.FinPayGetPayInfo;
import com.fin.pay.pay.model.pay.FinPayWebParams;
import com.fin.pay.pay.view.FinPayCardListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import pagecontainer.PageContainer;
import pagecontainer.PageContainerTest;
import page.Page;
import page.PageCallback;

/**
 * The bank card list page on a cashier screen: an available card is handed back to the page that
 * opened the list, an unavailable one is ignored, binding a card opens the bind page and a bound
 * card comes back as its own result; closing hands control back when embedded, or closes the
 * screen otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class CardListPresenterTest {

    public final List<String> results = new ArrayList<>();
    public final PageCallback opener = new PageCallback() {
        @Override
        public void onResult(Page page, int requestCode, int resultCode, Intent data, boolean success) {
            String card = "";
            if (data != null && data.getSerializableExtra(CardListPresenter.KEY_CARD_SELECTED) != null) {
                card = ((FinPayCardItem) data.getSerializableExtra(CardListPresenter.KEY_CARD_SELECTED)).card_id;
            }
            results.add(requestCode + ":" + resultCode + ":" + success + ":" + card);
        }

        @Override
        public void onEvent(Page page, int eventType, Object data) {
        }
    };

    public static FinPayCardInfo card(String id, int status, String needSign) {
        FinPayCardInfo card = new FinPayCardInfo();
        card.card_id = id;
        card.status = status;
        card.need_sign = needSign;
        return card;
    }

    public static FinPayGetPayInfo payInfo() {
        FinPayGetPayInfo info = new FinPayGetPayInfo();
        info.bank_card_list = new ArrayList<>(List.of(card("c-1", 1, "0"), card("c-2", 0, "0"), card("c-3", 1, "1")));
        info.extra_info = new FinPayExtraInfo();
        info.extra_info.bindCardInfo = new FinPayBindCardInfo();
        info.extra_info.bindCardInfo.bind_card_url = "https://pay.example/bind";
        info.extra_info.bindCardInfo.card_sign_url = "https://pay.example/sign?x=1";
        return info;
    }

    @Test
    public void cardsBindingAndCloseOnACashierScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageContainer screen = new PageContainer(activity);
        screen.addPage(new PageContainerTest.Cashier());
        CardListPresenter list = new CardListPresenter();
        list.setCallback(opener);
        list.setData(payInfo());
        screen.startPageForResult(list, 4353);
        FinPayCardListView view = (FinPayCardListView) list.getView();
        assertTrue(view.isEmbedded());

        view.row(1).performClick();
        assertTrue(results.isEmpty());
        view.row(0).performClick();
        assertEquals(List.of("4353:8194:true:c-1"), results);

        view.row(2).performClick();
        ShadowActivity.IntentForResult sign = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(12290, sign.requestCode);
        assertTrue(((FinPayWebParams) sign.intent.getSerializableExtra("didipay_extra_key_model")).url
                .startsWith("https://pay.example/sign?x=1&cardId=c-3"));

        view.bindCard.performClick();
        ShadowActivity.IntentForResult bind = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(12289, bind.requestCode);
        screen.onActivityResult(12289, 0, null);
        assertEquals(1, results.size());
        screen.onActivityResult(12289, 131074, new Intent());
        assertEquals("4353:8195:false:", results.get(1));

        view.close.performClick();
        assertEquals("4353:8193:true:", results.get(2));
        assertTrue(!activity.isFinishing());
    }

    /** On a screen of its own the list closes the screen. */
    @Test
    public void standaloneListClosesItsScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageContainer screen = new PageContainer(activity);
        CardListPresenter list = new CardListPresenter();
        list.setData(payInfo());
        screen.addPage(list);
        ((FinPayCardListView) list.getView()).close.performClick();
        assertTrue(activity.isFinishing());
    }
}
