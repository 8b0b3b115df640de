package com.didi.sdk.foundation.core.audiorecorder.mic_permission

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.R
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckScene
import com.didi.sdk.foundation.core.audiorecorder.call_state_receiver.CallStateReceiver
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizViewServiceDelegate
import com.didi.sdk.tools.utils.ContextTaskRunner
import com.didi.sdk.tools.utils.Schedulers
import java.lang.ref.SoftReference

internal class MicPermissionChecker(
    private val acquireTopActivity: (() -> FragmentActivity?),
    private val passportManager: BizPassportManagerDelegate,
    private val onlineStateManager: BizOnlineStateManagerDelegate,
    private val orderServingManager: BizOrderServingManagerDelegate,
    private val bizViewService: BizViewServiceDelegate,
) : BizOnlineStateManager.OnlineStateChangedListener,
    BizPassportManager.LoginStateChangedListener, AudioRecordStateListener,
    AudioRecordErrorListener,
    BizOrderServingManager.OrderOrStateChangedListener {
    /**
     * 权限校验（内部）-> 映射后的场景定义
     * 1：出车前拦截，2：听单中（无订单服务），3：订单服务中，6：AI助手语音输入
     */
    @Retention(AnnotationRetention.RUNTIME)
    internal annotation class InternalMicPermisCheckScene

    companion object {
        /**
         * 录音启动失败时，当做无麦克风权限处理的错误码
         */
        private val ERROR_CODE_OF_START_RECORD = arrayOf(15, 5, 6, 7, 8)

        /** 未判断 */
        private const val PERMISSION_STATE_UNKNOWN = 0

        /** 已授权 */
        private const val PERMISSION_STATE_GRANTED = 1

        /** 不授权 */
        private const val PERMISSION_STATE_DENIED = 2

        /** 检查间隔 */
        private const val PERMISSION_CHECK_INTERVAL = 10000L

        /** 获取场景名字（日志用） */
        internal fun sceneName(@MicPermissionCheckScene scene: Int) = when (scene) {
            0 -> "默认场景"
            1 -> "出车前拦截场景"
            2 -> "听单中场景（无订单服务）"
            3 -> "订单服务中场景"
            4 -> "行程结束场景"
            5 -> "H5调用场景"
            6 -> "AI助手语音输入场景"
            else -> "未知场景"
        }

        /** 获取映射后的场景名字（日志用） */
        internal fun mappedSceneName(@InternalMicPermisCheckScene mappedScene: Int) = when (mappedScene) {
            1 -> "出车前拦截映射场景"
            2 -> "听单中映射场景（无订单服务）"
            3 -> "订单服务中映射场景"
            6 -> "AI助手语音输入映射场景"
            else -> "未知映射场景"
        }

        @JvmStatic
        fun showGoSettingsToast(context: Context, showToast: ((String) -> Unit)) {
            ContextTaskRunner.execute(context) {
                showToast.invoke(context.getString(R.string.hh_mic_permission_tips_go_settings))
            }
        }

        fun log(msg: String, throwable: Throwable? = null) {
            AudioRecordBizHolder.log().i("MicPermissionChecker -> $msg", throwable)
        }
    }

    //region 1、提供准确的数据/接口
    /**
     * 是否有录音权限
     */
    fun hasMicPermission(): Boolean =
        MicPermissionCheckFragment.hasMicPermission(AudioRecordBizHolder.appContext()).also {
            log("查询麦克风权限：$it")
        }

    /**
     * 是否可以检查授权信息
     */
    private val canCheckPermission: Boolean
        get() {
            if (!passportManager.isLogin()) {
                log("不能check麦克风授权状态（未登录）")
                return false
            }
            if (!onlineStateManager.isOnlineOrCached()) {
                log("不能check麦克风授权状态（没有缓存）/没出车")
                return false
            }
            return true
        }
    //endregion

    //region 2、定时任务相关
    /**
     * 定时任务（轮训检查麦克风授权状态）
     */
    private val checkTask by lazy { Runnable { runCheckTask() } }

    /**
     * 开始定时任务（麦克风授权轮训）
     */
    private fun startCheckTask() {
        log("开始定时任务（轮训麦克风授权状态）")
        // Every start call posts the same Runnable again without removing the pending one.
        // Repeated starts from record start/stop or order updates can leave several polling chains
        // running, and one stopCheckTask removes them all.
        Schedulers.postDelayed(checkTask, PERMISSION_CHECK_INTERVAL)
    }

    /**
     * 停止定时任务（麦克风授权轮训）
     */
    private fun stopCheckTask() {
        log("停止定时任务（轮训麦克风授权状态）")
        Schedulers.removeCallbacks(checkTask)
    }

    /**
     * 定时任务（轮训）的任务本身
     */
    private fun runCheckTask() {
        log("麦克风授权状态轮训任务触发")
        if (!canCheckPermission) {
            log("麦克风授权状态轮训任务取消")
            return
        }
        // 订单服务中 -> 3，否则听单中 -> 2
        val scene = if (orderServingManager.isServingOrder()) {
            3
        } else 2

        handleCheckPermission(scene, acquireTopActivity(), null, false)
        log("麦克风授权状态轮训任务触发 -> 继续轮训")
        // The next poll is rescheduled only after a check runs. When canCheckPermission fails, the
        // method returns earlier and the chain ends until a listener starts it again.
        Schedulers.postDelayed(checkTask, PERMISSION_CHECK_INTERVAL)
    }
    //endregion

    //region 3、处理麦克风权限相关（对外 && 对内）
    /**
     * 根据前台场景，进行映射
     * -> 行程结束、H5 场景特殊处理
     */
    @InternalMicPermisCheckScene
    private fun mapScene(@MicPermissionCheckScene scene: Int): Int = when (scene) {
        4 -> {
            // The trip-end scene maps by online state alone, because it never maps to the
            // serving-order scene 3.
            if (onlineStateManager.isOnline()) {
                2
                // 出车了 -> 听单中场景
            
            } else {
                1
                // 收车了 -> 出车前拦截场景
            }
        }
        5 -> {
            // The order of checks gives a serving order priority over the online state. A serving
            // order maps to 3 even when isOnline is false.
            when {
                // 根据订单服务中、听单中、收车状态映射场景
                orderServingManager.isServingOrder() -> 3
                onlineStateManager.isOnline() -> 2
                else -> 1
            }
        }
        else -> scene
    }

    /**
     * 检查麦克风权限
     */
    fun checkMicPermissionByScene(
        @MicPermissionCheckScene scene: Int,
        activity: FragmentActivity?,
        callback: MicPermissionCheckCallback?,
    ) {
        val mappedScene = mapScene(scene)
        log("触发检查麦克风权限：scene = ${sceneName(scene)}, mappedScene = ${mappedSceneName(mappedScene)}, callback = $callback")
        handleCheckPermission(mappedScene, activity, callback, false)
    }

    /**
     * 请求麦克风权限
     */
    fun requestMicPermissionByScene(
        @MicPermissionCheckScene scene: Int,
        activity: FragmentActivity?,
        callback: MicPermissionCheckCallback?,
    ) {
        val mappedScene = mapScene(scene)
        AudioRecordBizHolder.log().d("触发请求麦克风权限：scene = ${sceneName(scene)}, mappedScene = ${mappedSceneName(mappedScene)}, callback = $callback, curPage = ${activity?.javaClass?.name}")
        // Passes true for isForceNotify, so every explicit request re-shows the denied dialog and
        // re-broadcasts, even when the state is unchanged.
        performRequestMicPermission(mappedScene, activity, callback, true)
    }

    /**
     * 关闭最近一次的权限提示弹框
     */
    internal fun dismissTipsDialog() {
        CheckCallbackDelegate.dismissLatestTipsDialog()
    }

    /**
     * 创建权限检查结果回调
     */
    private fun createCallbackDelegate(
        @InternalMicPermisCheckScene scene: Int,
        isForceNotify: Boolean,
        callback: MicPermissionCheckCallback?,
        finalPage: FragmentActivity,
    ): MicPermissionCheckCallback = CheckCallbackDelegate(
        scene, isForceNotify, callback, finalPage, bizViewService, onlineStateManager
    )

    // 处理检查麦克风权限场景
    private fun handleCheckPermission(
        @InternalMicPermisCheckScene scene: Int,
        activity: FragmentActivity?,
        callback: MicPermissionCheckCallback?,
        isForceNotify: Boolean,
    ) {
        val finalPage = activity ?: acquireTopActivity()
        if (finalPage == null) {
            log("取消触发检查麦克风权限（当前FragmentActivity页面为空）：scene = ${mappedSceneName(scene)}, callback = $callback")
            // With no page available the callback is told denied directly. Listeners and the
            // shared grant state are left unchanged, and no dialog is shown.
            callback?.onPermissionDenied()
            return
        }

        log("检查麦克风权限：scene = ${mappedSceneName(scene)}, callback = $callback, isForceNotify = $isForceNotify, finalPage = ${finalPage.javaClass.name}")
        val callbackForDelegate = createCallbackDelegate(scene, isForceNotify, callback, finalPage)
        when (hasMicPermission()) {
            // The delegate first calls the caller's callback and then applies the grant-state
            // dedup. The caller is always notified, while the broadcast and dialog may be skipped.
            true -> callbackForDelegate.onPermissionGranted()
            else -> callbackForDelegate.onPermissionDenied()
        }
    }

    // 处理请求麦克风权限场景
    private fun performRequestMicPermission(
        @InternalMicPermisCheckScene scene: Int,
        activity: FragmentActivity?,
        callback: MicPermissionCheckCallback?,
        isForceNotify: Boolean,
    ) {
        val finalPage = activity ?: acquireTopActivity()
        if (finalPage == null) {
            log("取消触发请求麦克风权限（当前页面非FragmentActivity）：scene = ${mappedSceneName(scene)}, callback = $callback")
            callback?.onPermissionDenied()
            return
        }

        log("请求麦克风权限：scene = ${mappedSceneName(scene)}, callback = $callback, isForceNotify = $isForceNotify, finalPage = ${finalPage.javaClass.name}")
        MicPermissionCheckFragment.requestPermission(
            scene,
            finalPage,
            createCallbackDelegate(
                scene, isForceNotify, callback, finalPage
            )
        ) { bizViewService.createPermissionFloatCard(finalPage) }
    }
    //endregion

    //region 4、监测麦克风权限相关
    init {
        // Registers this instance for its whole lifetime. No matching removal appears in this
        // class.
        AudioRecordBizHolder.listenerManager().addOnlineStateChangedListener(this)
        AudioRecordBizHolder.listenerManager().addLoginStateChangedListener(this)
        AudioRecordBizHolder.listenerManager().addAudioRecordStateListener(this)
        AudioRecordBizHolder.listenerManager().addAudioRecordErrorListener(this)
        AudioRecordBizHolder.listenerManager().addOrderOrStateChangedListener(this)
    }

    override fun onAudioRecordError(errNo: Int) {
        // 录音启动失败（指定错误码）时，当做无麦克风权限处理
        when {
            // Only errors 15, 5, 6, 7 and 8 are taken as a missing permission. Other errors are
            // ignored here, and so is any listed error raised during a phone call.
            errNo in ERROR_CODE_OF_START_RECORD -> {
                // 通话中，不处理
                if (CallStateReceiver.isInCall(AudioRecordBizHolder.appContext())) {
                    return
                }
                val activity = acquireTopActivity()
                if (activity == null) {
                    log("录音启动失败(errCode=$errNo)，当做无麦克风权限处理 -> 当前页面为空，取消处理")
                    return
                }

                log("录音启动失败(errCode=$errNo)，当做无麦克风权限处理")
                // Forced notify, so the denied dialog and listener broadcast fire even when the
                // shared state is already denied. The scene is fixed at 3 (serving order) whatever
                // the current order state is.
                handleCheckPermission(3, activity, null, true)
            }
        }
    }

    override fun onOnlineStateChanged(isOnline: Boolean, triggeredBySetOnline: Boolean) {
        log("${if (triggeredBySetOnline) "手动" else "自动"}${if (isOnline) "出车" else "收车"}成功")
        when (isOnline) {
            true -> {
                // 手动出车，或自动出车且不在订单服务中 -> 检查权限
                if (triggeredBySetOnline || !orderServingManager.isServingOrder()) {
                    // Forced, so going online always shows the denied dialog, even if a poll
                    // already recorded denied. Automatic onlining during a served order skips this
                    // check but still starts polling.
                    handleCheckPermission(
                        2, acquireTopActivity(), null, true
                    )
                }
                startCheckTask()
            }
            false -> {
                // 非服务中场景 收车业务没缓存了 -> 停止定时任务
                val curScene = if (orderServingManager.isServingOrder()) {
                    3
                } else 2
                // curScene is 3 exactly when an order is being served, so polling only stops when
                // no order is served and there is no online or cached state.
                if (curScene != 3 && !onlineStateManager.isOnlineOrCached()) {
                    stopCheckTask()
                }
            }
        }
    }

    override fun onOrderOrStateChanged(
        order: BizOrderServingManager.BizOrder
    ) {
        // 订单未完单时，触发轮训
        if (!order.isCompleted() && order.isServing()) {
            log("订单or服务状态变化（未完单） -> 触发轮训麦克风权限任务")
            startCheckTask()
        }
    }

    override fun onAudioRecordPause() {
        if (!onlineStateManager.isOnlineOrCached()) {
            // 没出车且无缓存 -> 停止定时任务
            stopCheckTask()
        }
    }

    override fun onAudioRecordResume() {
        if (!onlineStateManager.isOnlineOrCached()) {
            // 没出车且无缓存 -> 停止定时任务
            stopCheckTask()
        }
    }

    override fun onAudioRecordStart() {
        startCheckTask()
    }

    override fun onAudioRecordStop() {
        startCheckTask()
    }

    override fun onLoginStateChanged(isLogin: Boolean) {
        // isOnlineOrCached is true when online or cached. The log wording for the two branches
        // reads the opposite way.
        val isOutOfService = onlineStateManager.isOnlineOrCached()
        log("账户${if (isLogin) "已登录" else "已退登"}(${if (isOutOfService) "无录音缓存/已出车" else "有录音缓存/已收车"})")
        when {
            isLogin && isOutOfService -> {
                // Not forced, so logging in re-checks quietly unless the grant state differs from
                // the last one recorded.
                handleCheckPermission(2, acquireTopActivity(), null, false)
                startCheckTask()
            }
            else -> stopCheckTask()
        }
    }
    //endregion

    private class CheckCallbackDelegate(
        @InternalMicPermisCheckScene private val scene: Int,
        private val isForceNotify: Boolean,
        private val callback: MicPermissionCheckCallback?,
        private val curPage: FragmentActivity,
        private val bizViewService: BizViewServiceDelegate,
        private val onlineStateManager: BizOnlineStateManagerDelegate,
    ) : MicPermissionCheckCallback {
        companion object {
            fun dismissLatestTipsDialog() {
                latestTipsDialog?.get()?.dismiss()
                latestTipsDialog = null
            }

            /**
             * Shared by all delegate instances and scenes. It starts as unknown, so the first
             * result always notifies.
             */
            var curGrantState = PERMISSION_STATE_UNKNOWN

            /** 最新的权限提示弹框 */
            private var latestTipsDialog: SoftReference<BizDialog?>? = null
        }

        override fun onPermissionDenied() {
            log("${mappedSceneName(scene)}麦克风权限状态：已禁止")
            callback?.onPermissionDenied()
            updateGrantState(false)
        }

        override fun onPermissionGranted() {
            log("${mappedSceneName(scene)}麦克风权限状态：已授权")
            callback?.onPermissionGranted()
            updateGrantState(true)
        }

        private fun updateGrantState(isGranted: Boolean) {
            val newState =
                if (isGranted) PERMISSION_STATE_GRANTED else PERMISSION_STATE_DENIED
            // 强制回调或状态变化时才回调
            if (isForceNotify || curGrantState != newState) {
                curGrantState = newState
                tryShowTipsDialog(isGranted)
                callbackListeners(isGranted)
            } else {
                log("取消批量回调麦克风权限状态（未变化：$isGranted，且非强制回调）:${mappedSceneName(scene)}")
            }
        }

        /**
         * 未授权时，按场景弹出业务提示弹框
         */
        private fun tryShowTipsDialog(granted: Boolean) {
            // Any earlier dialog is dismissed first, even on grant, so at most one tips dialog
            // from this class is tracked at a time. A granted result therefore also closes a stale
            // denied dialog.
            dismissLatestTipsDialog()
            if (granted) return

            val newToast: BizDialog? = when (scene) {
                0 -> bizViewService.showDefaultDialog(
                    curPage, scene
                ) {
                    showGoSettingsToast(curPage) { bizViewService.showToast(it) }
                }
                1 -> bizViewService.showStartOffDialog(
                    curPage, scene
                ) {
                    showGoSettingsToast(curPage) { bizViewService.showToast(it) }
                }
                // Only the listening-for-orders scene also reports the denial to the online-state
                // manager before showing its dialog.
                2 -> {
                    onlineStateManager.onMicPermissionDenied()
                    bizViewService.showAutoEndOffDialog(
                        curPage, scene
                    ) {
                        showGoSettingsToast(curPage) { bizViewService.showToast(it) }
                    }
                }
                3 -> bizViewService.showTripCheckDialog(
                    curPage, scene
                ) {
                    // Only the serving-order dialog asks for the permission again from its action.
                    // It reuses this delegate, so that result goes through the same grant-state
                    // dedup.
                    MicPermissionCheckFragment.requestPermissionFromDialog(
                        scene, curPage, this@CheckCallbackDelegate, AudioRecordBizHolder.log()
                    )
                    showGoSettingsToast(curPage) { bizViewService.showToast(it) }
                }
                6 -> bizViewService.showAiAssistantDialog(
                    curPage, scene
                ) {
                    showGoSettingsToast(curPage) { bizViewService.showToast(it) }
                }
                else -> null
            }

            // Held softly, so the dialog may already be collected when dismissLatestTipsDialog
            // runs. In that case get() returns null and nothing is dismissed. Scenes with no
            // dialog store a reference to null.
            latestTipsDialog = SoftReference(newToast)
        }

        /**
         * 麦克风权限校验结果 - 回调
         */
        private fun callbackListeners(isGranted: Boolean) {
            // Listeners are notified asynchronously through Schedulers.post, after the dialog has
            // been handled.
            Schedulers.post { AudioRecordBizHolder.listenerManager().notifyMicPermissionChanged(isGranted) }
        }
    }
}
