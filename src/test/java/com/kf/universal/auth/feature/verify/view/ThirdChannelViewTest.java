package com.kf.universal.auth.feature.verify.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.kf.universal.pay.biz.model.UniversalPayItemModel;
import com.kf.universal.pay.onecar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

/**
 * The third-party channel picker: one row a channel with dividers between, the chosen channel's id,
 * a tap reports the row's id, and new data refreshes the rows in place.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdChannelViewTest {

    private static UniversalPayItemModel channel(int id, String name, int selected) {
        UniversalPayItemModel model = new UniversalPayItemModel();
        model.id = id;
        model.name = name;
        model.selectStatus = selected;
        return model;
    }

    @Test
    public void rowsReportAndRefresh() {
        ThirdChannelView view = new ThirdChannelView(RuntimeEnvironment.getApplication());
        List<Integer> tapped = new ArrayList<>();
        view.setItems(Arrays.asList(channel(127, "WeChat", 0), channel(128, "Alipay", 1)), id -> {
            tapped.add(id);
            return Unit.INSTANCE;
        });
        assertEquals(3, view.getChildCount());
        assertEquals(128, view.getSelectId());

        view.getChildAt(0).performClick();
        assertEquals(Arrays.asList(127), tapped);

        view.updateItems(Arrays.asList(channel(127, "WeChat Pay", 1), channel(128, "Alipay", 0)));
        assertEquals(127, view.getSelectId());
        assertEquals("WeChat Pay", ((TextView) view.getChildAt(0).findViewById(R.id.tv_channel_content)).getText().toString());
        assertTrue(((CheckBox) view.getChildAt(0).findViewById(R.id.cb_channel_arrow)).isChecked());
        assertEquals(3, view.getChildCount());
    }
}
