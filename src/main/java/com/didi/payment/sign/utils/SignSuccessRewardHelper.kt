package com.didi.payment.sign.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import com.didi.payment.sign.viewmodel.SignMarketingViewModel
import com.didi.payment.sign.web.WalletWebActivityIntent

import ge.SignSucRewardDialog

import b1.LinkOpener

import td.EventTracker

object SignSuccessRewardHelper {

    /**
     * activity 正在结束或已被销毁时即为不可用
     * @return true 表示不可用； false 表示可用
     */
    internal fun isActivityUnavailable(activity: Activity): Boolean {
        return activity.isFinishing || activity.isDestroyed
    }

    internal fun trackEvent(context: Context, eventId: String, page: String?) {
        val params = HashMap<String, Any>()
        // A null page is left out of the parameters rather than sent as null.
        if (page != null) {
            params["page"] = page
        }
        EventTracker.trackEventWithParams(context, eventId, params)
    }

    fun openWebUrl(activity: FragmentActivity, url: String) {
        // An empty url opens nothing.
        if (!TextUtils.isEmpty(url)) {
            val intent = WalletWebActivityIntent()
            intent.webUrl = url
            // The new-task flag lets the page start even when the activity's own task is not
            // usable.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
    }

    internal fun openLink(activity: FragmentActivity, link: String) {
        // Any link starting with http, https included, goes to the wallet web page; anything else
        // goes to the link opener.
        val isUrl = link.startsWith("http") || link.startsWith("https")
        if (isUrl) {
            openWebUrl(activity, link)
        } else {
            LinkOpener.build(link).open(activity)
        }
    }

    fun requestSignSucReward(activity: FragmentActivity?, data: HashMap<String, Any?>?, pageName: String? = null) {
        if (activity == null) return
        val model = ViewModelProviders.of(activity).get(SignMarketingViewModel::class.java)
        // The callback may arrive after the activity has gone, so it is checked again before
        // showing the dialog.
        model.requestSignSucReward(data) {
            if (!isActivityUnavailable(activity)){
                val dialog = SignSucRewardDialog()
                dialog.setInfo(it.info)
                dialog.setOnConfirm {
                    // Here it is the link passed to the confirm handler, not the reward result.
                    openLink(activity, it)
                    trackEvent(activity, "kf_free_code_succ_popup_ck", pageName)
                }
                dialog.setOnClose {
                    trackEvent(activity, "kf_free_code_succ_popup_close_ck", pageName)
                }
                dialog.show(activity.supportFragmentManager, "SignSucRewardDialog")
                trackEvent(activity, "kf_free_code_succ_popup_sw", pageName)
            }
        }
    }
}
