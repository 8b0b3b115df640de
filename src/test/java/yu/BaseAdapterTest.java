package yu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseAdapterTest {

    private final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);

    @After
    public void closeActivity() {
        controller.pause().stop().destroy();
    }

    static class Row extends BaseViewHolder<String> {
        String bound = "unset";

        Row(View v) {
            super(v);
        }

        @Override
        public void bindData(String s, int pos) {
            bound = s;
            ((TextView) view).setText(pos + ":" + s);
            view.setOnClickListener(onItemClickListener);
        }
    }

    static class Rows extends BaseAdapter<String, Row> {
        @Override
        public Row onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Row(new TextView(parent.getContext()));
        }
    }

    /** A list shows one bound row per item, and a row tap reaches the adapter's listener. */
    @Test
    public void rowsAreBoundAndClicksReachTheListener() {
        Activity activity = controller.setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        Rows adapter = new Rows();
        List<Object> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(clicked::add);
        adapter.setData(List.of("north", "south"));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, list.getChildCount());
        TextView second = (TextView) list.getChildAt(1);
        assertEquals("1:south", second.getText().toString());
        second.performClick();
        assertEquals(List.of(second), clicked);
    }

    /**
     * A position past the list binds null; a partial (payload) bind rebinds the item without
     * handing the holder the listeners; no data counts as no rows.
     */
    @Test
    public void bindRulesForPositionsAndPayloads() {
        Activity activity = controller.setup().get();
        Rows adapter = new Rows();
        assertEquals(0, adapter.getItemCount());
        adapter.setData(List.of("a"));
        adapter.setOnItemClickListener(v -> { });

        Row row = new Row(new TextView(activity));
        adapter.onBindViewHolder(row, 3);
        assertNull(row.bound);

        Row partial = new Row(new TextView(activity));
        adapter.onBindViewHolder(partial, 0, Collections.<Object>singletonList("changed"));
        assertEquals("a", partial.bound);
        assertNull(partial.onItemClickListener);
    }
}
