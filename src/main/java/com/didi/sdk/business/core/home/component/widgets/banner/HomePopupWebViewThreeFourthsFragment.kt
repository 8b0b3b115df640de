/*
 * Shows a web page in a panel that slides up from the bottom of the screen. If the web view
 * reports a load error, an empty-state layout replaces the panel. The URL comes in through the
 * fragment arguments that newInstanceWithUrl builds and onCreate reads. Once the view exists, the
 * fragment records the online state and listens for changes, and a real change reloads the page.
 * Each close control, and a new intent, registers listeners and then posts a refresh event;
 * onDestroyView removes those registrations and the online listener.
 */
package com.didi.sdk.business.core.home.component.widgets.banner

import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.BusinessCallbacks
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.component.widgets.growth_system.HomeHeaderGrowthSystemView
import com.didi.sdk.business.view.HomeViewManager
import com.didi.sdk.foundation.hybrid.view.HybridFragment

import org.greenrobot.eventbus.EventBus

class HomePopupWebViewThreeFourthsFragment : HybridFragment(), BusinessCallbacks.StateCallback {
    private lateinit var displayUrl: String
    /**
     * Last online flag seen, so that onOnlineStateChanged reloads only when the value actually
     * flips.
     */
    private var isOnline = false
    private lateinit var ivClose: ImageView
    private lateinit var layoutEmptyView: ConstraintLayout
    private lateinit var layoutWebView: ConstraintLayout
    /**
     * Full display height in pixels, read once on first use, and used as the off-screen starting
     * offset for the slide-in.
     */
    private val screenHeight: Int by lazy { Resources.getSystem().displayMetrics.heightPixels }

    fun newInstanceWithUrl(url: String): HomePopupWebViewThreeFourthsFragment {
        val args = Bundle()
        // Turns off the title bar and back control, and stores the URL under the key that onCreate
        // reads.
        args.putBoolean("webview_has_title_bar", false)
        args.putBoolean("webview_has_go_back", false)
        args.putString("webview_url", url)
        val instance = HomePopupWebViewThreeFourthsFragment()
        instance.setArguments(args)
        return instance
    }

    override fun onWebViewReceivedError(s: String?, i: Int, s2: String?) {
        super.onWebViewReceivedError(s, i, s2)
        // The base class handles the error first, then the empty layout takes the panel's place.
        showEmptyView()
    }

    fun showEmptyView() {
        layoutEmptyView?.visibility = View.VISIBLE
        layoutWebView?.visibility = View.GONE
    }

    override fun onOnlineStateChanged(i: Int) {
        // Only callback value 1 is acted on; any other value is ignored.
        if (i == 1) {
            val isOnline = OnlineStateBusinessService.getInstance().isOnline
            // For example, if the stored flag is false and the service now reports true, the flag
            // becomes true and the page reloads; a second true report does nothing.
            if (this.isOnline != isOnline) {
                this.isOnline = isOnline
                webView?.reload()
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        (arguments?.getString("webview_url") ?: return).also { displayUrl = it }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View? {
        return layoutInflater.inflate(
            R.layout.hh_home_fragment_popup_h5_three_fourths,
            viewGroup,
            false
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        layoutWebView = view.findViewById(R.id.layout_web_view)
        layoutEmptyView = view.findViewById(R.id.layout_empty_view)
        ivClose = view.findViewById(R.id.iv_close)
        val ivEmptyClose: ImageView = view.findViewById(R.id.iv_empty_close)
        val closeView: View = view.findViewById(R.id.close_view)

        // The panel starts hidden and is pushed down one screen height, so the animation begins
        // below the bottom edge.
        layoutWebView.visibility = View.INVISIBLE
        layoutEmptyView.visibility = View.GONE

        // initial move out of visible bounds (to bottom)
        layoutWebView.translationY = screenHeight.toFloat()

        // A transparent web view lets the fragment's own layout show through behind the page.
        webView?.setNeedShowProgressBar(false)
        webView?.setBackgroundColor(Color.TRANSPARENT)
        webView?.getBackground()?.alpha = 0

        ivEmptyClose.setOnClickListener { notifyHomeRefresh() }
        ivClose.setOnClickListener { notifyHomeRefresh() }
        closeView.setOnClickListener { notifyHomeRefresh() }

        // The current state is recorded before registering, so the first callback compares against
        // a fresh value.
        this.isOnline = OnlineStateBusinessService.getInstance().isOnline
        BusinessApi.getInstance().addOnlineListener(this)

        // start slide up
        showWebViewWithAnimation()
    }

    // Animate web view sliding up (like bottom sheet)
    private fun showWebViewWithAnimation() {
        layoutEmptyView?.visibility = View.GONE
        layoutWebView?.visibility = View.VISIBLE

        // Moves translationY from the screen height to 0 in 500 ms. On a 2000-pixel screen it
        // starts at 2000 and ends at 0, and the overshoot briefly carries it past 0 before it
        // settles.
        val animator = ValueAnimator.ofFloat(screenHeight.toFloat(), 0f).apply {
            duration = 500
            interpolator = OvershootInterpolator(0.7f)
            addUpdateListener { animation ->
                layoutWebView?.translationY = animation.animatedValue as Float
            }
        }
        animator.start()
    }

    override fun onNewIntent(intent: Intent?) {
        notifyHomeRefresh()
    }

    override fun onDestroyView() {
        // Listeners are removed before the base class tears down the view.
        BusinessApi.getInstance().removeOnlineListener(this)
        BusinessApi.getInstance().removeRefreshListener(this)
        HomeViewManager.getInstance().removeListener(this)
        super.onDestroyView()
    }

    private fun notifyHomeRefresh() {
        // Registers the refresh and view listeners before posting, so they are in place when the
        // event is handled.
        HomeViewManager.getInstance().addListener(this)
        BusinessApi.getInstance().addRefreshListener(this)
        EventBus.getDefault().post(HomeHeaderGrowthSystemView.RefreshEvent())
    }
}
