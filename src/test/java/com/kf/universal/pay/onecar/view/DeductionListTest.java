package com.kf.universal.pay.onecar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kf.universal.pay.biz.model.UniversalViewModel.TotalFeeItem;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent;
import com.kf.universal.pay.onecar.view.kf.KfPaymentCouponView;
import com.kf.universal.pay.onecar.view.onecar.UniversalPaySaveCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;

/**
 * The cashier's deduction lists: a chosen times card is published when shown, a tap on a
 * checkbox row publishes the opposite choice, a row with a page of its own hands on its URL (the
 * top area with the reward and save-card flags), and the goods card sits in its row.
 */
@RunWith(RobolectricTestRunner.class)
public class DeductionListTest {

    private static TotalFeeItem item(int channelId, String deductionId, boolean checkbox, boolean chosen, String url) {
        TotalFeeItem item = new TotalFeeItem();
        item.channelId = channelId;
        item.deductionId = deductionId;
        item.name = "item " + channelId;
        item.value = "-3.00";
        item.isShowDeductionCheckbox = checkbox;
        item.isCurSelect = chosen;
        item.deductionStatus = chosen ? 1 : 0;
        item.deductionURL = url;
        return item;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void couponListPublishesChoicesAndOpensPages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KfPaymentCouponView view = new KfPaymentCouponView(activity);
        PublishSubject<UniversalMainPayIntent> intents = PublishSubject.create();
        TestObserver<UniversalMainPayIntent> seen = intents.test();
        view.setPublishSubject(intents);
        View goods = new View(activity);
        view.setGoodsView(goods);
        List<String> opened = new ArrayList<>();
        view.setCouponList(Arrays.asList(item(119, "t1", true, true, null), item(120, "c1", false, false, "https://pay.test/coupons?a=1"),
                item(110, "g1", false, false, null)), url -> {
            opened.add(url);
            return Unit.INSTANCE;
        });

        View timesCard = row(view, 0);
        seen.assertValues(new UniversalMainPayIntent.TimesCardID("t1"));
        timesCard.performClick();
        row(view, 1).performClick();
        View goodsRow = row(view, 2);

        seen.assertValues(new UniversalMainPayIntent.TimesCardID("t1"), new UniversalMainPayIntent.TimesCardID(""),
                new UniversalMainPayIntent.CheckBoxClick(119, false));
        assertEquals(Arrays.asList("https://pay.test/coupons?a=1"), opened);
        assertSame(goodsRow.findViewById(R.id.item_goods_container), goods.getParent());
    }

    @Test
    public void topAreaPublishesChoicesAndDeductionPages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        UniversalTopAreaAdapter adapter = new UniversalTopAreaAdapter(activity, new ArrayList<>());
        PublishSubject<UniversalMainPayIntent> intents = PublishSubject.create();
        TestObserver<UniversalMainPayIntent> seen = intents.test();
        adapter.setPublishSubject(intents);
        UniversalPaySaveCardView saveCard = new UniversalPaySaveCardView(activity);
        adapter.setPayGoodsView(saveCard, UniversalTopAreaAdapter.SAVE_CARD_TYPE);
        adapter.setUseReward(0);
        list.setAdapter(adapter);
        adapter.updateItems(Arrays.asList(item(177, "r1", true, true, null), item(119, "t1", true, false, null),
                item(120, "c1", false, false, "https://pay.test/coupons?a=1")));

        row(list, 0).findViewById(R.id.item_coupon_select).performClick();
        View timesCard = row(list, 1);
        timesCard.findViewById(R.id.item_coupon_select).performClick();
        row(list, 2).findViewById(R.id.item_coupon_arrow).performClick();

        seen.assertValues(new UniversalMainPayIntent.AddChannelID(177),
                new UniversalMainPayIntent.RemoveChannelID(177), new UniversalMainPayIntent.CheckBoxClick(177, false),
                new UniversalMainPayIntent.TimesCardID("t1"), new UniversalMainPayIntent.CheckBoxClick(119, true),
                new UniversalMainPayIntent.DeductionClick("https://pay.test/coupons?a=1&use_reward=0&use_save_card=1"));
        assertSame(timesCard.findViewById(R.id.item_goods_container), saveCard.getParent());
        assertTrue(row(list, 0).findViewById(R.id.item_coupon_select).isSelected());
    }
}
