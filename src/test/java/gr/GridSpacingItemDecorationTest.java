package gr;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GridSpacingItemDecorationTest {

    /**
     * In a 3-column grid with spacing 30 the columns get left/right 30/10, 20/20, 10/30; only the
     * first row gets a top inset, every row a bottom inset.
     */
    @Test
    public void columnsShareTheSpacing() {
        RecyclerView grid = new RecyclerView(RuntimeEnvironment.getApplication());
        grid.setLayoutManager(new GridLayoutManager(grid.getContext(), 3));
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, 30);
        grid.addItemDecoration(decoration);
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View cell = new View(parent.getContext());
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new RecyclerView.ViewHolder(cell) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() {
                return 6;
            }
        });
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 300, 600);

        List<String> offsets = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            Rect r = new Rect();
            decoration.getItemOffsets(r, grid.getChildAt(i), grid, new RecyclerView.State());
            offsets.add(r.left + "," + r.top + "," + r.right + "," + r.bottom);
        }
        assertEquals(List.of("30,30,10,30", "20,30,20,30", "10,30,30,30",
                "30,0,10,30", "20,0,20,30", "10,0,30,30"), offsets);
    }
}
