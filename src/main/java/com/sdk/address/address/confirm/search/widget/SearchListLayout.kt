package com.sdk.address.address.confirm.search.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.sdk.address.R
import com.sdk.address.widget.TouchListView
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.recsug.RpcRecSug
import adapter.SearchListAdapter
import java.util.ArrayList

/**
 * Search panel that shows exactly one of four states: loading, result list, no result, or no
 * network. Each show method hides the other three.
 */
class SearchListLayout : LinearLayout {

    private lateinit var addressContentListView: TouchListView

    private lateinit var contentListAdapter: SearchListAdapter

    private var solmeLioParam: PoiSelectParam<*, *>? = null

    constructor(context: Context?) : this(context, null)

    constructor(
        context: Context?,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Inflates into this view, so the list and state views below must exist in
        // search_list_layout, or findViewById returns null and these calls fail.
        LayoutInflater.from(context).inflate(R.layout.search_list_layout, this)
        addressContentListView = findViewById(R.id.list_content);
        setupContentList()
    }

    /**
     * Only stored here. Nothing in this class reads it.
     */
    fun setSolmeLioParam(solmeLioParam: PoiSelectParam<*, *>?) {
        this.solmeLioParam = solmeLioParam
    }

    fun showNoResult() {
        addressContentListView.visibility = GONE;
        findViewById<Group>(R.id.no_network_group).visibility = GONE;
        findViewById<Group>(R.id.no_result_group).visibility = VISIBLE;

        findViewById<SearchLoadingSpaceView>(R.id.loading_view).visibility = GONE;
    }

    fun showNoNetwork(errorMessage: String?, callback: () -> Unit) {
        // A null or empty message keeps whatever text the view already shows.
        if (!TextUtils.isEmpty(errorMessage)) {
            findViewById<TextView>(R.id.no_network_text).text = errorMessage;
        }
        findViewById<Group>(R.id.no_result_group).visibility = GONE;
        addressContentListView.visibility = GONE;
        findViewById<Group>(R.id.no_network_group).visibility = VISIBLE;

        findViewById<SearchLoadingSpaceView>(R.id.loading_view).visibility = GONE;
        // Each call replaces the retry listener, so only the latest callback fires.
        findViewById<TextView>(R.id.no_network_try_text).setOnClickListener {
            callback()
        }
    }

    fun showSearchResults(isRec: Boolean, trackParameterForChild: RpcRecSug.ChildTrackParameter, addresses: ArrayList<RpcPoi>) {
        findViewById<Group>(R.id.no_result_group).visibility = GONE;
        findViewById<Group>(R.id.no_network_group).visibility = GONE;
        findViewById<SearchLoadingSpaceView>(R.id.loading_view).visibility = GONE;

        // Pins the list height to this layout's current measured height before showing it. Before
        // the first layout pass this value is 0.
        addressContentListView.layoutParams.height = measuredHeight;
        addressContentListView.visibility = VISIBLE;

        // The adapter is given new data first and then notified, so the list redraws with the new
        // addresses.
        contentListAdapter.updateData(isRec, addresses, trackParameterForChild)
        contentListAdapter.notifyDataSetChanged()
    }

    fun showLoading() {
        findViewById<SearchLoadingSpaceView>(R.id.loading_view).visibility = VISIBLE;
        findViewById<Group>(R.id.no_result_group).visibility = GONE;
        addressContentListView.visibility = GONE;
        findViewById<Group>(R.id.no_network_group).visibility = GONE;
    }

    private fun setupContentList() {
        contentListAdapter = SearchListAdapter(context)
        addressContentListView.adapter = contentListAdapter
    }

    /**
     * A null listener is ignored, so any listener set earlier stays on the adapter.
     */
    fun setOnItemSelectedListener(onItemSelectedListener: SearchListAdapter.OnItemSelectedListener?) {
        if (onItemSelectedListener != null) {
            contentListAdapter.setOnItemSelectedListener(onItemSelectedListener)
        }
    }

}
