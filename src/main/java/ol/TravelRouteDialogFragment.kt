package ol

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.core.sfc.pre.model.SFCRouteDialogModel
import com.peltelin.driver.R

/**
 * The route of a carpool travel: one line per stop, in order, and a close button.
 */
class TravelRouteDialogFragment : DialogFragment() {

    interface OnDismissListener {
        fun onDismiss()
    }

    private var onDismissListener: OnDismissListener? = null

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    fun setOnDismissListener(listener: OnDismissListener?) {
        onDismissListener = listener
    }

    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.hh_sfc_travel_route_dialog, container, false)
        val points = view.findViewById<LinearLayout>(R.id.sfc_travel_route_points)
        val model = arguments?.getSerializable(ARG_MODEL) as? SFCRouteDialogModel
        model?.routePoints?.forEach { point ->
            points.addView(TextView(inflater.context).apply { text = point.name })
        }
        view.findViewById<View>(R.id.sfc_travel_route_close).setOnClickListener { dismiss() }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss()
    }

    companion object {
        const val TAG = "TravelRouteDialogFragment"
        private const val ARG_TRAVEL_ID = "travel_id"
        private const val ARG_MODEL = "route_model"

        @JvmStatic
        fun newInstance(travelId: String, model: SFCRouteDialogModel): TravelRouteDialogFragment {
            return TravelRouteDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TRAVEL_ID, travelId)
                    putSerializable(ARG_MODEL, model)
                }
            }
        }
    }
}
