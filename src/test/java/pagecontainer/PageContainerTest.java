package pagecontainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fin.pay.pay.FinPayCashierActivity;
import com.fin.pay.pay.FinPayTask;
import com.fin.pay.pay.model.pay.FinPaySDKPayParams;
import com.fin.pay.pay.model.pay.FinPayWebParams;
import com.fin.pay.web.FinPayWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import o70.BasePage;
import p70.CashierPage;
import r70.ViewProvider;

/**
 * The pages of one cashier screen (PageContainer over DefaultPageManager): started pages are bound
 * to the screen's activity once, results go to the page of their request code while it is kept,
 * and a page opens the pay web page with the running payment's campaign tags.
 */
@RunWith(RobolectricTestRunner.class)
public class PageContainerTest {

    public static class RecordingPage extends BasePage<ViewProvider> {
        public final List<String> calls = new ArrayList<>();

        @Override
        public void onStart() {
            calls.add("start:" + (getActivity() != null));
        }

        @Override
        public void onStop() {
            calls.add("stop");
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            calls.add("result:" + requestCode + ":" + resultCode);
        }
    }

    public static class Cashier extends CashierPage<ViewProvider> {
    }

    @Test
    public void pagesGetTheirResultsWhileKept() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageContainer container = new PageContainer(activity);
        RecordingPage page = new RecordingPage();

        container.startPageForResult(page, 7);
        container.addPage(page);
        assertEquals(List.of("start:true"), page.calls);
        assertSame(activity, page.getContext());
        assertSame(page, container.getPage(7));
        assertTrue(container.hasPage(page));

        container.onActivityResult(7, 1, null);
        container.onActivityResult(8, 1, null);
        assertEquals(List.of("start:true", "result:7:1"), page.calls);

        container.removePage(page);
        container.removePage(page);
        container.onActivityResult(7, 2, null);
        assertEquals(List.of("start:true", "result:7:1", "stop"), page.calls);
        assertFalse(container.hasPage(page));
    }

    /** The current page is the cashier page when it comes first, and none otherwise. */
    @Test
    public void currentPageIsTheCashierFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageContainer withCashier = new PageContainer(activity);
        Cashier cashier = new Cashier();
        withCashier.addPage(cashier);
        withCashier.addPage(new RecordingPage());
        assertSame(cashier, withCashier.getCurrentPage());

        PageContainer other = new PageContainer(activity);
        other.addPage(new RecordingPage());
        other.addPage(new Cashier());
        assertNull(other.getCurrentPage());
    }

    /**
     * A web page opens for a result with the running payment's campaign tags appended.
     */
    @Test
    public void webPageCarriesTheCampaignTags() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageContainer container = new PageContainer(activity);
        RecordingPage page = new RecordingPage();
        container.addPage(page);

        FinPaySDKPayParams params = new FinPaySDKPayParams();
        Map<String, String> ext = new LinkedHashMap<>();
        ext.put("utmSource", "app");
        ext.put("utmMedium", "pay");
        ext.put("utmCampaign", "card");
        ext.put("channelId", "9");
        params.extInfo = ext;
        FinPayTask.getInstance().pay(activity, params, null, null);
        assertEquals(FinPayCashierActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        page.openWebPage(activity, "https://pay.example/bind", 12289);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(12289, started.requestCode);
        assertEquals(FinPayWebActivity.class.getName(), started.intent.getComponent().getClassName());
        FinPayWebParams web = (FinPayWebParams) started.intent.getSerializableExtra("didipay_extra_key_model");
        assertEquals("https://pay.example/bind?&utmSource=app&utmMedium=pay&utmCampaign=card&channelId=9", web.url);
        assertEquals("https://pay.example/bind?a=1&utmSource=app&utmMedium=pay&utmCampaign=card&channelId=9",
                page.appendUtmParams("https://pay.example/bind?a=1"));
    }
}
