package mj;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

import com.didi.sdk.business.api.BusinessTrackerHub;
import com.didi.sdk.business.core.modesettings.model.RealItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DestLevelAdapterTest {

    /**
     * A tap on a level not chosen chooses it alone (the others are cleared), paints it with the brand
     * gradient and tracks the level; a tap on the chosen level changes and tracks nothing.
     */
    @Test
    public void aTapChoosesExactlyOneLevel() {
        ArrayList<RealItems.IsDirect> levels = new ArrayList<>();
        levels.add(level("Direct", 1));
        levels.add(level("Small detour", 0));
        DestLevelAdapter adapter = new DestLevelAdapter(RuntimeEnvironment.getApplication(), levels);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        DestLevelAdapter.ViewHolder first = bind(adapter, parent, 0);
        DestLevelAdapter.ViewHolder second = bind(adapter, parent, 1);
        int before = levelClicks().size();

        first.itemView.performClick();
        assertEquals(before, levelClicks().size());

        second.itemView.performClick();
        assertEquals(0, levels.get(0).selected);
        assertEquals(1, levels.get(1).selected);
        List<BusinessTrackerHub.Event> events = levelClicks();
        assertEquals(before + 1, events.size());
        assertEquals("Small detour", events.get(events.size() - 1).params.get("title"));
        second = bind(adapter, parent, 1);
        assertEquals(GradientDrawable.class, second.itemView.getBackground().getClass());
    }

    private static List<BusinessTrackerHub.Event> levelClicks() {
        List<BusinessTrackerHub.Event> clicks = new ArrayList<>();
        for (BusinessTrackerHub.Event event : BusinessTrackerHub.getInstance().getRecentEvents()) {
            if ("hh_modesettings_dest_level_ck".equals(event.eventId)) {
                clicks.add(event);
            }
        }
        return clicks;
    }

    private static DestLevelAdapter.ViewHolder bind(DestLevelAdapter adapter, FrameLayout parent, int position) {
        DestLevelAdapter.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private static RealItems.IsDirect level(String title, int selected) {
        RealItems.IsDirect level = new RealItems.IsDirect();
        level.title = title;
        level.desc = title + " desc";
        level.selected = selected;
        return level;
    }
}
