package com.sdk.address.address.confirm.search.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sdk.address.R;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.recsug.TipsBarInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The search page's list (one state at a time, rows hand on the tapped place) and its tips bar (styled spans). */
@RunWith(RobolectricTestRunner.class)
public class SearchWidgetsTest {

    @Test
    public void listShowsOneStateAndHandsOnTheTappedPlace() {
        SearchListLayout list = new SearchListLayout(RuntimeEnvironment.getApplication());
        List<String> seen = new ArrayList<>();
        list.setOnItemSelectedListener((poi, position, isRec, track) -> seen.add(poi.base_info.poi_id + "@" + position));
        ListView rows = list.findViewById(R.id.list_content);

        list.showLoading();
        assertEquals(View.VISIBLE, list.findViewById(R.id.loading_view).getVisibility());
        assertEquals(View.GONE, rows.getVisibility());

        List<String> retried = new ArrayList<>();
        list.showNoNetwork("offline", () -> {
            retried.add("retry");
            return kotlin.Unit.INSTANCE;
        });
        assertEquals("offline", ((TextView) list.findViewById(R.id.no_network_text)).getText().toString());
        list.findViewById(R.id.no_network_try_text).performClick();
        assertEquals(1, retried.size());
        assertEquals(View.GONE, list.findViewById(R.id.loading_view).getVisibility());

        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.poi_id = "p1";
        info.displayname = "Mall";
        ArrayList<RpcPoi> places = new ArrayList<>(Collections.singletonList(new RpcPoi(info)));
        list.showSearchResults(false, new RpcRecSug.ChildTrackParameter(), places);
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.no_network_group).getVisibility());
        rows.getAdapter().getView(0, null, rows).performClick();
        assertEquals("[p1@0]", seen.toString());

        list.showNoResult();
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_result_group).getVisibility());
        assertEquals(View.GONE, rows.getVisibility());
    }

    @Test
    public void tipsBarColoursItsSpansAndHidesWithoutContent() {
        SearchAddressTopTipView tips = new SearchAddressTopTipView(RuntimeEnvironment.getApplication());
        TipsBarInfo info = new TipsBarInfo();
        info.content = "Airport pickup at gate 3";
        TipsBarInfo.TipsAttribute gate = new TipsBarInfo.TipsAttribute();
        gate.color = "#ff0000";
        gate.location = 18;
        gate.length = 6;
        info.tips_attribute = Collections.singletonList(gate);
        List<Boolean> tracked = new ArrayList<>();
        tips.bindTipsBar(info, shown -> {
            tracked.add(shown);
            return kotlin.Unit.INSTANCE;
        }, null);
        CharSequence text = ((TextView) tips.findViewById(R.id.tv_tips)).getText();
        ForegroundColorSpan span = ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(18, ((Spanned) text).getSpanStart(span));
        assertEquals(0xffff0000, span.getForegroundColor());
        assertEquals("[false]", tracked.toString());

        tips.bindTipsBar(new TipsBarInfo(), shown -> kotlin.Unit.INSTANCE, null);
        assertEquals(View.GONE, tips.getVisibility());
        assertTrue(tracked.size() == 1);
    }
}
