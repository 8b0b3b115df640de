package bh

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import bubble.BubbleManager
import com.didi.sdk.business.api.AppContext
import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.push.didi.connection.PushConnService
import com.didi.sdk.foundation.push.didi.isPushEnabled
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.protobuf.BinaryMsg
import com.didi.sdk.protobuf.PushMsg
import com.didi.sdk.push.PushClient
import com.didi.sdk.push.PushLog
import com.didi.sdk.tpush.IConnectionRspListener
import com.squareup.wire.Message
import com.squareup.wire.Wire
import pushapi.ConnectionStateListener
import java.math.BigInteger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The push service the app reaches through PushServiceProxy / PushConnector: the DiPush long-link
 * center. With auto-reconnect on, a link that goes offline is started again after RECONNECT_DELAY_MS.
 */
class DiPushServiceImpl : PushService {

    override fun sendMessage(type: Int, message: Message): BigInteger = DiPushCenter.sendMessage(type, message)

    override fun sendMessageWithType(type: MsgType, message: Message): BigInteger =
        DiPushCenter.sendMessage(type, message)

    override fun sendBinaryMessage(type: Int, message: BinaryMsg): BigInteger? =
        DiPushCenter.sendBytes(type, message.toByteArray())

    override fun sendRawMessage(type: Int, binaryMessage: ByteArray?): BigInteger? =
        DiPushCenter.sendBytes(type, binaryMessage)

    override fun setMessageCallback(callback: MessageCallback<*>?) {
        messageCallbacks.clear()
        addMessageCallback(callback)
    }

    override fun addMessageCallback(callback: MessageCallback<*>?) {
        callback ?: return
        messageCallbacks.add(callback)
        DiPushCenter.addListener(appPushListener)
    }

    override fun addDataListener(listener: AbsPushRcvDataListener?) = DiPushCenter.addListener(listener)

    override fun removeDataListener(listener: AbsPushRcvDataListener?) = DiPushCenter.removeListener(listener)

    override fun init() {
        val context = AppContext.getInstance().appContext ?: return
        if (initialized.compareAndSet(false, true)) {
            DiPushCenter.init(context)
            DiPushCenter.addConnectionStateListener(reconnector)
            linkListeners.forEach { DiPushCenter.addConnectionStateListener(it) }
        }
    }

    override fun addMessageTypeHandler(handler: MessageTypeHandler?) {
        handler ?: return
        val listener = typeHandlers.getOrPut(handler) { HandlerListener(handler) }
        DiPushCenter.addListener(listener)
    }

    override fun removeMessageTypeHandler(handler: MessageTypeHandler?) {
        handler ?: return
        DiPushCenter.removeListener(typeHandlers.remove(handler))
    }

    override fun pause() = DiPushCenter.pauseService()

    override fun resume() = DiPushCenter.startPush()

    override fun release() {
        autoReconnect = false
        if (initialized.compareAndSet(true, false)) {
            DiPushCenter.removeConnectionStateListener(reconnector)
            linkListeners.forEach { DiPushCenter.removeConnectionStateListener(it) }
            DiPushCenter.destroy()
        }
        DiPushCenter.stopConnService()
    }

    override fun isRunning(): Boolean = DiPushCenter.isConnected()

    override fun stopPush() = DiPushCenter.stopConnService()

    override fun startPush() = DiPushCenter.startPush()

    /** Messages are sent as they come; nothing is held back to flush. */
    override fun flush() {}

    override fun setAlias(alias: String?) {
        Companion.alias = alias
    }

    override fun restart() {
        DiPushCenter.disconnect()
        DiPushCenter.startPush()
    }

    override fun isServiceAlive(): Boolean = PushConnService.isRunning()

    override fun addStateListener(stateListener: PushStateListener?) {
        stateListener ?: return
        val adapter = stateListeners.getOrPut(stateListener) {
            ConnectionStateListener { offline -> stateListener.onStateChanged(!offline) }
        }
        DiPushCenter.addConnectionStateListener(adapter)
    }

    override fun removeStateListener(stateListener: PushStateListener?) {
        stateListener ?: return
        DiPushCenter.removeConnectionStateListener(stateListeners.remove(stateListener))
    }

    override fun setParams(params: PushParams) = BubbleManager.getInstance().setParams(params)

    override fun setDebug(isDebug: Boolean) = PushLog.setLevel(if (isDebug) Log.DEBUG else Log.INFO)

    override fun getParams(): PushParams? = BubbleManager.getInstance().params

    /** The link takes no commands by intent; the intent is only logged. */
    override fun handleIntent(intent: Intent?) {
        Log.i(TAG, "handleIntent $intent")
    }

    override fun isPushEnabled(): Boolean = DiPushCenter.isPushEnabled()

    override fun reset() {
        DiPushCenter.disconnect()
        messageCallbacks.clear()
    }

    override fun clearState() = PushConnService.updateState(
        com.didi.sdk.foundation.push.didi.notification.PushNotificationProvider.TYPE_DISCONNECTED)

    override fun setAutoReconnect(isAuto: Boolean) {
        autoReconnect = isAuto
    }

    override fun addConnectionListener(listener: IConnectionRspListener?) = DiPushCenter.addConnectionListener(listener)

    override fun removeConnectionListener(listener: IConnectionRspListener?) =
        DiPushCenter.removeConnectionListener(listener)

    /** The receiver gets the link's online and offline broadcasts. */
    override fun registerReceiver(receiver: BroadcastReceiver?) {
        DiPushCenter.linkOnline(receiver)
        DiPushCenter.linkOffline(receiver)
    }

    override fun unregisterReceiver(receiver: BroadcastReceiver?) = BroadcastUtil.unregisterReceiver(receiver)

    /** The token the link was opened with (null before it was). */
    override fun getPushToken(context: Context?, pId: String?): String? = PushClient.getClient().option?.token

    private class HandlerListener(val handler: MessageTypeHandler) : AbsPushRcvDataListener() {
        override fun getMsgType(): Int = handler.msgType
        override fun getPushType(): Int = 0
        override fun onReceive(data: ByteArray?) = handler.handle(data)
    }

    companion object {
        private const val TAG = "DiPushService"

        const val RECONNECT_DELAY_MS = 5000L

        @Volatile
        @JvmStatic
        var autoReconnect = false
            private set

        @Volatile
        @JvmStatic
        var alias: String? = null
            private set

        private val initialized = java.util.concurrent.atomic.AtomicBoolean(false)
        private val messageCallbacks = CopyOnWriteArraySet<MessageCallback<*>>()
        private val typeHandlers = ConcurrentHashMap<MessageTypeHandler, HandlerListener>()
        private val stateListeners = ConcurrentHashMap<PushStateListener, ConnectionStateListener>()

        /** Every app push message, decoded, to the message callbacks. */
        private val appPushListener = object : AbsPushRcvDataListener() {
            override fun getMsgType(): Int = MsgType.kMsgTypeAppPushMessageReq.value
            override fun getPushType(): Int = 0
            override fun onReceive(data: ByteArray?) {
                val msg = runCatching { Wire().parseFrom(data, PushMsg::class.java) }.getOrNull() ?: return
                @Suppress("UNCHECKED_CAST")
                messageCallbacks.forEach { (it as MessageCallback<PushMsg>).onMessage(msgType, msg) }
            }
        }

        /** The registered push.PushListener services, told when the link comes up or goes down. */
        private val linkListeners by lazy {
            serviceloader.ServiceLoader.load(push.PushListener::class.java)
                .map { listener -> ConnectionStateListener { offline -> listener.onChanged(!offline) } }
        }

        private val reconnector = ConnectionStateListener { offline ->
            if (offline && autoReconnect) {
                Handler(Looper.getMainLooper()).postDelayed({
                    if (autoReconnect && !DiPushCenter.isConnected()) {
                        DiPushCenter.startPush()
                    }
                }, RECONNECT_DELAY_MS)
            }
        }
    }
}
