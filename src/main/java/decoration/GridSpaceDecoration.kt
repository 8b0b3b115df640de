package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the cells of a grid of [column] columns: [columnSpace] between two columns, [rowSpace] between
 * two rows.
 */
class GridSpaceDecoration(private val column: Int, private val columnSpace: Int, private val rowSpace: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) {
            return
        }
        val col = position % column
        // Each cell gives up the same width, so the columns stay equal.
        outRect.left = col * columnSpace / column
        outRect.right = columnSpace - (col + 1) * columnSpace / column
        outRect.top = if (position >= column) rowSpace else 0
    }
}
