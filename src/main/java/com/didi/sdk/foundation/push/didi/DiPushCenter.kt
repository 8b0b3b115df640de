package com.didi.sdk.foundation.push.didi

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.util.Log
import pushapi.ConnectionStateListener
import pushapi.PushCallback
import pushapi.PushObserver
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.dpush.PushRecvDataManager
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.connection.PushConnService
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.didi.sdk.foundation.push.didi.listener.CommonDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.DmcDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.HhCommonDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.HhDmcDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.push.PushLog
import com.didi.sdk.tpush.IConnectionRspListener
import com.didi.sdk.tpush.contrl.TPushManager
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.squareup.wire.Message
import com.squareup.wire.Wire
import serviceloader.ServiceLoader
import spi.ServiceProviderInterface
import java.math.BigInteger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.jvm.JvmStatic

object DiPushCenter : LoginApi.LoginStateListener {

    private const val TAG = "PushCenter -> "

    private val commonPushListener by lazy(DiPushCenterCommonPushListenerClosure2)

    private val commonPushListenerHh by lazy(DiPushCenterCommonPushListenerHhClosure2)

    private val dmcPushListener by lazy(DiPushCenterDmcPushListenerClosure2)

    private val dmcPushListenerHh by lazy(DiPushCenterDmcPushListenerHhClosure2)

    private val onStartPushListeners = CopyOnWriteArraySet<ConnectionStateListener>()

    private val wrappedListeners = ConcurrentHashMap<AbsPushRcvDataListener, AbsPushRcvDataListener>()

    @SuppressLint("StaticFieldLeak")
    private var connectionListener: PushConnStateListener? = null

    private val PUSH_HANDLER: PushHandler? = ServiceLoader.load(PushHandler::class.java).get()

    @JvmStatic
    fun sendBinaryMsg(type: Int, msg: BinaryMsg): BigInteger {
        val seqId = ByteArray(8)
        // The city id is filled in only when the message has none or still carries the default; a
        // message with an explicit city keeps it. A negative city id from SpiDepsApi also leaves
        // the message as it is.
        if (msg.city_id == null || BinaryMsg.DEFAULT_CITY_ID == msg.city_id) {
            val cityId = SpiDepsApi.getCityId()
            if (cityId >= 0) {
                TPushManager.getInstance().sendMsg(
                    type,
                    BinaryMsg.Builder(msg)
                        .city_id(cityId.toLong())
                        .location_country(SpiDepsApi.getLocationCountry())
                        .location_cityid(cityId.toString())
                        .build()
                        .toByteArray(),
                    seqId
                )
                // seqId is an 8-byte buffer that sendMsg fills in. BigInteger(1, …) treats the
                // converted bytes as unsigned, so a value with the high bit set, such as 0xFF
                // followed by seven zero bytes, comes out positive rather than negative.
                return BigInteger(1, SpiDepsApi.convertSeqId(seqId))
            }
        }
        TPushManager.getInstance().sendMsg(type, msg.toByteArray(), seqId)
        return BigInteger(1, SpiDepsApi.convertSeqId(seqId))
    }

    @JvmStatic
    fun sendBytes(msgType: Int, bytes: ByteArray?): BigInteger? {
        val cityId = SpiDepsApi.getCityId()
        // With a negative city id there is nothing to stamp on the message, so the bytes are sent
        // unchanged without being parsed.
        if (cityId < 0) {
            val seqId = ByteArray(8)
            TPushManager.getInstance().sendMsg(msgType, bytes, seqId)
            return BigInteger(1, SpiDepsApi.convertSeqId(seqId))
        }
        var binaryMsg: BinaryMsg? = null
        // If the bytes do not parse as a BinaryMsg, the exception is dropped and binaryMsg stays
        // null. The raw bytes are then sent as they are.
        try {
            binaryMsg = Wire().parseFrom(bytes, BinaryMsg::class.java)
        } catch (e: Exception) {
        }
        val seqId = ByteArray(8)
        if (binaryMsg != null) {
            // The rebuilt message keeps only type and payload from the parsed one and replaces
            // city_id and the location fields with the current values. Unlike sendBinaryMsg, any
            // city_id already in the bytes is overwritten.
            TPushManager.getInstance().sendMsg(
                msgType,
                BinaryMsg.Builder()
                    .type(binaryMsg.type)
                    .payload(binaryMsg.payload)
                    .city_id(cityId.toLong())
                    .location_country(SpiDepsApi.getLocationCountry())
                    .location_cityid(cityId.toString())
                    .build()
                    .toByteArray(),
                seqId
            )
        } else {
            TPushManager.getInstance().sendMsg(msgType, bytes, seqId)
        }
        return BigInteger(1, SpiDepsApi.convertSeqId(seqId))
    }

    @JvmStatic
    fun sendMessage(type: Int, msg: Message): BigInteger {
        // BinaryMsg goes through sendBinaryMsg so it gets city stamping. Other messages are
        // serialized and sent unchanged.
        return if (msg is BinaryMsg) {
            sendBinaryMsg(type, msg)
        } else {
            val seqId = ByteArray(8)
            TPushManager.getInstance().sendMsg(type, msg.toByteArray(), seqId)
            BigInteger(1, SpiDepsApi.convertSeqId(seqId))
        }
    }

    @JvmStatic
    fun sendMessage(
        type: MsgType,
        msg: Message
    ): BigInteger {
        return sendMessage(type.value, msg)
    }

    fun startPush() {
        startPush(false)
    }

    /**
     * 启动长链服务
     */
    fun startPush(isOffline: Boolean) {
        // Connecting requires a logged-in user. When logged out, the call only logs and returns.
        if (!SpiDepsApi.isLogin()) {
            SpiDepsApi.log(TAG, " startPush cancelled. (logout)")
            return
        }

        val isConnected = isConnected()
        SpiDepsApi.log(TAG, " startPush. connected = $isConnected")

        // When a connection already exists, this does nothing, so repeated calls are harmless.
        if (!isConnected) { // 通道断开，尝试重新连接
            // 启动失败时以 false 再试一次
            runCatching {
                PushConnService.start(isOffline)
            }.getOrNull() ?: runCatching {
                PushConnService.start(false)
            }
        }
    }

    /**
     * 是否已经与push服务器连接上了
     *
     * @return push服务器连接是否正常
     */
    fun isConnected(): Boolean {
        return TPushManager.getInstance().isConnected()
    }

    fun connectService() {
        PushConnService.connect()
    }

    /**
     * 断开长链
     */
    fun disconnect() {
        PushConnService.disconnect()
    }

    fun stopConnService() {
        PushConnService.stop()
    }

    /**
     * Each callback is added to both common listeners, so a message reaches it through either one.
     * Removal has to mirror this on both.
     */
    fun addPushCallback(listener: PushCallback?) {
        listener?.let {
            commonPushListener.addListener(listener)
            commonPushListenerHh.registerCallback(listener)
        }
    }

    fun removePushCallback(listener: PushCallback?) {
        listener?.let {
            commonPushListener.removeListener(listener)
            commonPushListenerHh.unregisterCallback(listener)
        }
    }

    /**
     * 暂停Service
     */
    fun pauseService() {
        PushConnService.pause()
    }

    /**
     * Observers go to both dmc listeners, in the same pairing as the common callbacks.
     */
    fun addPushObserver(listener: PushObserver<*>?) {
        listener?.let {
            dmcPushListener.addListener(it)
            dmcPushListenerHh.addListener(it)
        }
    }

    fun removePushObserver(listener: PushObserver<*>?) {
        listener?.let {
            dmcPushListener.removeListener(it)
            dmcPushListenerHh.removeListener(it)
        }
    }

    fun linkOnline(receiver: BroadcastReceiver?): Unit? =
        receiver?.let {
            BroadcastUtil.registerReceiver(it, "action_link_state_online")
        }

    fun linkOffline(receiver: BroadcastReceiver?): Unit? =
        receiver?.let {
            BroadcastUtil.registerReceiver(it, "action_link_state_offline")
        }

    /**************************
     * AbsPushRcvDataListener
     *//*************************/

    private fun registerListener(listener: AbsPushRcvDataListener?) {
        listener?.let {
            // When PushHandler is present, its onAddListener result is what gets registered; a
            // null result falls back to the listener passed in.
            var handleListener: AbsPushRcvDataListener = listener
            PUSH_HANDLER?.also {
                handleListener = it.onAddListener(handleListener) ?: handleListener
            }
            wrappedListeners[listener] = handleListener
            PushRecvDataManager.getInstance().addListener(handleListener)
        }
    }

    private fun unregisterListener(listener: AbsPushRcvDataListener?) {
        listener?.let {
            PUSH_HANDLER?.onRemoveListener(it)
            PushRecvDataManager.getInstance().removeListener(wrappedListeners.remove(it) ?: it)
        }
    }

    fun addConnectionListener(listener: IConnectionRspListener?) {
        listener?.let {
            TPushManager.getInstance().addConnectionListener(it)
        }
    }

    fun removeConnectionListener(listener: IConnectionRspListener?) {
        listener?.let {
            TPushManager.getInstance().removeConnectionListener(it)
        }
    }

    /**************************  自定义回调　*******************************/

    fun addConnectionStateListener(listener: ConnectionStateListener?): Any =
        listener?.let {
            onStartPushListeners.add(it)
        } ?: Unit

    fun removeConnectionStateListener(listener: ConnectionStateListener?): Any =
        listener?.let {
            onStartPushListeners.remove(it)
        } ?: Unit

    fun notifyConnectionStateChanged(
        isOffline: Boolean
    ) {
        // The loop iterates over a snapshot of the copy-on-write set, so a listener can add or
        // remove listeners during the callback without a ConcurrentModificationException.
        for (connectionStateListener in onStartPushListeners) {
            connectionStateListener.onConnectStateChanged(isOffline)
        }
    }

    /**************************
     * Init
     *//*************************/

    fun init(context: Context) {
        // The application context is kept rather than the caller's context. A long-lived static
        // field holding an Activity would keep that Activity alive.
        connectionListener = PushConnStateListener(context.applicationContext)

        SpiDepsApi.addLoginStateListener(this)

        // Log.DEBUG applies in debug builds; otherwise the level is set to 8.
        PushLog.setLevel(if (SpiDepsApi.isDebug()) Log.DEBUG else 8)

        registerAllListeners()
    }

    private fun registerAllListeners() {
        // DiPushListener（静态、动态）
        registerListener(commonPushListener)
        registerListener(commonPushListenerHh)
        registerListener(dmcPushListener)
        registerListener(dmcPushListenerHh)

        // Only DiPushListener services that are also AbsPushRcvDataListener can be registered; any
        // others are skipped without a message.
        val loadDiPushListener = ServiceLoader.load(DiPushListener::class.java)
        for (serviceDiPushListener in loadDiPushListener) {
            if (serviceDiPushListener is AbsPushRcvDataListener) {
                AppLogger.logger().log(TAG, "添加DiPush监听（静态注册）：${serviceDiPushListener.javaClass.name}")
                registerListener(serviceDiPushListener)
            }
        }

        // AbsPushRcvDataListener
        val loadPushRcv = ServiceLoader.load(AbsPushRcvDataListener::class.java)
        for (serviceDiPushListener in loadPushRcv) {
            registerListener(serviceDiPushListener)
        }

        // IConnectionRspListener
        addConnectionListener(connectionListener)

        // ConnectionStateListener
        val loadConnectionState = ServiceLoader.load(ConnectionStateListener::class.java)
        for (connectionStateListener in loadConnectionState) {
            addConnectionStateListener(connectionStateListener)
        }
    }

    private fun unregisterAllListeners() {
        // DiPushListener（静态、动态）
        unregisterListener(commonPushListener)
        unregisterListener(commonPushListenerHh)
        unregisterListener(dmcPushListener)
        unregisterListener(dmcPushListenerHh)

        // ServiceLoader.load creates new provider instances here. Removal only works if the
        // receiver matches those instances with the ones registered in registerAllListeners.
        val loadDiPushListener = ServiceLoader.load(DiPushListener::class.java)
        for (serviceDiPushListener in loadDiPushListener) {
            if (serviceDiPushListener is AbsPushRcvDataListener) {
                AppLogger.logger().log(TAG, "移除DiPush监听（静态注册）：${serviceDiPushListener.javaClass.name}")
                unregisterListener(serviceDiPushListener)
            }
        }

        // AbsPushRcvDataListener
        val loadPushRcv = ServiceLoader.load(AbsPushRcvDataListener::class.java)
        for (serviceDiPushListener in loadPushRcv) {
            unregisterListener(serviceDiPushListener)
        }

        // IConnectionRspListener
        removeConnectionListener(connectionListener)

        // ConnectionStateListener
        val loadConnectionState = ServiceLoader.load(ConnectionStateListener::class.java)
        for (connectionStateListener in loadConnectionState) {
            removeConnectionStateListener(connectionStateListener)
        }
    }

    fun destroy() {
        // The login listener is removed first, so a login change during teardown cannot restart
        // the connection.
        SpiDepsApi.removeLoginStateListener(this)
        unregisterAllListeners()
        disconnect()
    }

    /**
     * On logout the current link is dropped and then connectService is called again.
     */
    override fun onLoginStateChanged(isLogin: Boolean) {
        if (isLogin) {
            startPush()
        } else {
            disconnect()
            connectService()
        }
    }

    fun addListener(listener: AbsPushRcvDataListener?) {
        listener?.let {
            AppLogger.logger().log(TAG, "添加DiPush监听（动态注册）：${it.javaClass.name}")
        }
        registerListener(listener)
    }

    fun removeListener(listener: AbsPushRcvDataListener?) {
        listener?.let {
            AppLogger.logger().log(TAG, "移除DiPush监听（动态注册）：${it.javaClass.name}")
        }
        unregisterListener(listener)
    }

    @ServiceProviderInterface
    interface PushHandler {
        fun onAddListener(listener: AbsPushRcvDataListener): AbsPushRcvDataListener

        fun onRemoveListener(listener: AbsPushRcvDataListener)
    }
}
