package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a horizontal list: [carEdgeSpace] before the first and after the last, [space]
 * between two.
 */
class LinearSpaceDecoration(private val carEdgeSpace: Int, private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) carEdgeSpace else space
        outRect.right = if (position == last) carEdgeSpace else 0
    }
}
