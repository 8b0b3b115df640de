package gk;

import java.util.List;
import java.util.ArrayList;
import org.robolectric.android.controller.ActivityController;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreAdapterTest {

    private final List<ActivityController<Activity>> opened = new ArrayList<>();

    private Activity open() {
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        opened.add(c);
        return c.get();
    }

    /** Activities end with their test, so no other test sees them as the top screen. */
    @After
    public void closeActivities() {
        for (ActivityController<Activity> c : opened) {
            c.pause().stop().destroy();
        }
    }

    static class Rows extends LoadMoreAdapter<RecyclerView.ViewHolder> {
        int count;

        Rows(int count) {
            super(null);
            this.count = count;
        }

        @Override public int getDataViewType(int position) { return 0; }
        @Override public void bindData(RecyclerView.ViewHolder holder, int position) { }
        @Override public int getDataCount() { return count; }
        @Override public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }
    }

    /**
     * With data and load-more on, a footer follows the rows; it shows the spinner and "Loading…"
     * while loading, "No more" without the spinner once the end is reached, and is hidden while idle.
     */
    @Test
    public void footerFollowsTheLoadingState() {
        Activity activity = open();
        FrameLayout parent = new FrameLayout(activity);
        Rows rows = new Rows(3);
        rows.setLoadMoreEnabled(true);
        assertEquals(4, rows.getItemCount());
        assertEquals(0, new Rows(0).getItemCount());
        int footerType = rows.getItemViewType(3);

        DefaultLoadMoreCreator.FooterViewHolder footer =
                (DefaultLoadMoreCreator.FooterViewHolder) rows.onCreateViewHolder(parent, footerType);
        rows.setLoading(true);
        rows.onBindViewHolder(footer, 3);
        assertEquals("Loading…", footer.mTitleText.getText().toString());
        assertEquals(View.VISIBLE, footer.mLoadingView.getVisibility());
        assertEquals(true, rows.canLoadMore());

        rows.finishLoading();
        rows.onBindViewHolder(footer, 3);
        assertEquals(View.INVISIBLE, footer.itemView.getVisibility());

        rows.showNoMore();
        rows.onBindViewHolder(footer, 3);
        assertEquals(View.VISIBLE, footer.itemView.getVisibility());
        assertEquals("No more", footer.mTitleText.getText().toString());
        assertEquals(View.GONE, footer.mLoadingView.getVisibility());
        assertEquals(false, rows.canLoadMore());
    }
}
