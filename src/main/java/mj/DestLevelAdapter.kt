package mj

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.core.modesettings.DestLevelTracker
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.core.modesettings.model.RealItems

/**
 * Selection state is held in the items of the shared list and changed in place by taps.
 */
class DestLevelAdapter (private val context: Context,
                        private val list: ArrayList<RealItems.IsDirect>) : RecyclerView.Adapter<DestLevelAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val levelTitleTV: TextView = itemView.findViewById(R.id.dest_level_title)
        val levelDescTV: TextView = itemView.findViewById(R.id.dest_level_desc)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    // Falls back to the given color when the string is null or not a valid color
    private fun parseColor(colorStr: String?, @ColorInt default: Int = 0) =
        colorStr?.let { str -> runCatching { Color.parseColor(str) }.getOrElse { default } } ?: default

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]

        holder.levelTitleTV.text = item.title
        holder.levelDescTV.text = item.desc
        // Any selected value other than 1 is drawn with the unselected style.
        if (item.selected == 1) {
            val colors = arrayOf(
                ApiConfig.instance().startColor(),
                ApiConfig.instance().endColor()
            )

            // With a 10dp radius at density 2.0, each corner is 20px.
            holder.itemView.background = buildGradient(
                drawable = GradientDrawable(),
                colorStrList = colors.toList(),
                topLeftRadius = dpToPx(DP_RADIUS),
                topRightRadius = dpToPx(DP_RADIUS),
                bottomLeftRadius = dpToPx(DP_RADIUS),
                bottomRightRadius = dpToPx(DP_RADIUS)
            )
            holder.levelTitleTV.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.levelDescTV.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            holder.itemView.setBackgroundResource(R.drawable.hh_modesettings_on_way_level_low_bg)
            holder.levelTitleTV.setTextColor(ContextCompat.getColor(context, R.color.color_black))
            holder.levelDescTV.setTextColor(ContextCompat.getColor(context, R.color.color_969699))
        }
        holder.itemView.setOnClickListener {
            // Tapping the row that is already selected does nothing: no tracking call and no
            // rebind.
            if (item.selected == 0) {
                DestLevelTracker.track(item.title)
                // Clearing every item first keeps at most one item marked selected after a tap.
                for (direct in list) {
                    direct.selected = 0
                }
                item.selected = 1
                // Rebinds every row, not just the two that changed, so the old selection's styling
                // is cleared along with the new one being applied.
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.hh_modesettings_dest_level_item_layout, parent, false)
        return ViewHolder(view)
    }

    /**
     * Uses the system display metrics, not the context's, so a per-context density override does
     * not affect this conversion.
     */
    private fun dpToPx(dp: Float): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        Resources.getSystem().displayMetrics
    )

    private fun buildGradient(
        drawable: GradientDrawable,
        colorStrList: List<String?>?,
        gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.RIGHT_LEFT,
        topLeftRadius: Float = 0f,
        topRightRadius: Float = 0f,
        bottomRightRadius: Float = 0f,
        bottomLeftRadius: Float = 0f
    ): GradientDrawable {
        // A gradient needs at least two colors; with fewer it falls back to a single solid color,
        // transparent when the list is null or empty.
        colorStrList?.takeIf { it.size >= 2 }?.let { colors ->
            val colorIntList = mutableListOf<Int>()
            colors.forEach { colorStr ->
                colorIntList.add(parseColor(colorStr, Color.TRANSPARENT))
            }
            drawable.colors = colorIntList.toIntArray()
        } ?: run {
            drawable.setColor(parseColor(colorStrList?.getOrNull(0), Color.TRANSPARENT))
        }
        drawable.orientation = gradientOrientation
        // Each corner takes an x and a y radius, in the order top-left, top-right, bottom-right,
        // bottom-left, so each value appears twice.
        drawable.cornerRadii = floatArrayOf(
            topLeftRadius,
            topLeftRadius,
            topRightRadius,
            topRightRadius,
            bottomRightRadius,
            bottomRightRadius,
            bottomLeftRadius,
            bottomLeftRadius
        )
        return drawable
    }

    companion object {

        private const val DP_RADIUS = 10F
    }
}
