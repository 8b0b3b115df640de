package gr;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spreads spacing so every column gets the same total horizontal inset and the outer edges get a
 * full spacing; with spanCount 3 and spacing 30, columns get left/right 30/10, 20/20, 10/30.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;
    public final int spanCount;

    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // Column assumes one span per item; a removed view gives position -1 and a negative
        // column.
        int column = position % spanCount; // item column

        outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
        outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

        // Only the first row gets a top inset; later rows rely on the bottom inset above them.
        if (position < spanCount) { // top edge
            outRect.top = spacing;
        }
        outRect.bottom = spacing; // item bottom
    }
}
