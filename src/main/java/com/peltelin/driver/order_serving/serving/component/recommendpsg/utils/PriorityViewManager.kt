package com.peltelin.driver.order_serving.serving.component.recommendpsg.utils

import android.view.View
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.UpdateRecommendPsgCardEvent
import org.greenrobot.eventbus.EventBus

class PriorityViewManager {

    companion object {
        //语音助手
        const val PRIORITY_VOICE_ASSISTANT = 1
        //到达途经点
        const val PRIORITY_ARRIVE_STOP_OVER_POINT = 2
        //场景卡片
        const val PRIORITY_SCENE_CARD = 3
        //串单卡片提示
        const val PRIORITY_SERIAL_CARD_HINT = 4
        //醉驾举报
        const val PRIORITY_DRUNK_REPORT = 5
        //醉酒唤醒
        const val PRIORITY_DRUNK_WAKE = 6
        //司机推荐乘客小气泡
        const val PRIORITY_DRIVER_RECOMMEND_PASSENGER_HINT = 7
        //司机推荐乘客卡片
        const val PRIORITY_DRIVER_RECOMMEND_PASSENGER_CARD = 8

    }

    private val viewMap : MutableMap<Int, View?> = HashMap()

    /**
     * Holds the priority of the view last shown; hideAll resets it to Int.MIN_VALUE, which no view
     * is keyed by.
     */
    private var currentPriority = Int.MAX_VALUE


    fun clear() {
        hideAll()
        viewMap.clear()
    }

    fun removeView(priority: Int) {
        if (viewMap.containsKey(priority)) {
            viewMap.remove(priority)
        }
    }


    fun addView(view : View?, priority: Int) {
        view?.let {
            // A null view is ignored, and a view added again at the same priority replaces the old
            // one.
            viewMap[priority] = view
        }
    }

    fun isVisible(priority: Int) : Boolean {
        return viewMap[priority]?.visibility == View.VISIBLE
    }


    /**
     * 隐藏所有的view
     */
    fun hideAll() {
        viewMap.values.forEach {
            it?.visibility = View.GONE
        }
        currentPriority = Int.MIN_VALUE
    }

    /**
     * 展示对应的一个view
     */
    fun show(priority: Int) {
        // An unregistered priority does nothing and leaves the current view showing.
        if (viewMap.containsKey(priority)) {
            // Hides only the view last shown before showing the new one, so one view is shown at a
            // time through this path.
            viewMap[currentPriority]?.visibility = View.GONE
            viewMap[priority]?.visibility = View.VISIBLE
            currentPriority = priority
            return
        }
    }

    /**
     * Lower numbers count as higher priority; true when any such view is visible.
     */
    fun hasVisibleBelow(priority: Int): Boolean {
        viewMap.entries.forEach {
            if (it.key < priority) {
                if (it.value?.visibility == View.VISIBLE) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 隐藏推荐用户弹气泡/上卡
     */
    fun dismissRecommendPsgCard(priority: Int) {
        viewMap[priority]?.let {
            if (it.visibility == View.VISIBLE) {
                it.visibility = View.GONE
            }
        }
        // The event is posted even when the view is absent or already hidden.
        EventBus.getDefault().post(UpdateRecommendPsgCardEvent(true, priority))
    }
}
