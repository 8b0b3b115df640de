package bh;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.protobuf.BinaryMsg;
import com.didi.sdk.tpush.IConnectionRspListener;
import com.squareup.wire.Message;

import java.math.BigInteger;

import s00.ServiceFactory;

/**
 * Forwards every PushService call to the implementation obtained from ServiceFactory. When that
 * lookup yields null, calls returning void do nothing, object results are null and boolean results
 * are false, so callers must handle null returns.
 */
public final class PushServiceProxy implements PushService {
    /**
     * Resolved once, when the instance is created; a service registered later is not picked up by
     * an existing proxy.
     */
    public final PushService delegate = ServiceFactory.create(PushService.class).get();
    /**
     * The marker argument is ignored, and Holder passes null here; construction always goes
     * through the no-argument constructor.
     */
    public PushServiceProxy(PushServiceMarker marker) {
        this();
    }
    /**
     * Lazy holder idiom: the JVM creates the shared instance the first time Holder is loaded, with
     * thread-safe initialisation.
     */
    public static final PushServiceProxy getInstance() {
        return PushServiceProxy.Holder.instance;
    }
    @Override
    public final BigInteger sendMessage(int type, Message message) {
        // Copied to a local before the null check so that the check and the call use the same
        // reference.
        PushService service = delegate;
        if (service != null) {
            return service.sendMessage(type, message);
        }
        // Null means no implementation was present, not a message id, so callers must check for it
        // before use.
        return null;
    }
    @Override
    public final void registerReceiver(BroadcastReceiver receiver) {
        PushService service = delegate;
        if (service != null) {
            service.registerReceiver(receiver);
        }
    }
    @Override
    public final PushParams getParams() {
        PushService service = delegate;
        if (service != null) {
            return service.getParams();
        }
        return null;
    }
    @Override
    public final void addConnectionListener(IConnectionRspListener listener) {
        PushService service = delegate;
        if (service != null) {
            service.addConnectionListener(listener);
        }
    }
    @Override
    public final void removeConnectionListener(IConnectionRspListener listener) {
        PushService service = delegate;
        if (service != null) {
            service.removeConnectionListener(listener);
        }
    }
    @Override
    public final String getPushToken(Context context, String pId) {
        PushService service = delegate;
        if (service != null) {
            return service.getPushToken(context, pId);
        }
        return null;
    }
    @Override
    public final void init() {
        PushService service = delegate;
        if (service != null) {
            service.init();
        }
    }
    @Override
    public final BigInteger sendMessageWithType(MsgType type, Message message) {
        PushService service = delegate;
        if (service != null) {
            return service.sendMessageWithType(type, message);
        }
        return null;
    }
    @Override
    public final void setMessageCallback(MessageCallback<?> callback) {
        PushService service = delegate;
        if (service != null) {
            service.setMessageCallback(callback);
        }
    }
    @Override
    public final void reset() {
        PushService service = delegate;
        if (service != null) {
            service.reset();
        }
    }
    @Override
    public final void clearState() {
        PushService service = delegate;
        if (service != null) {
            service.clearState();
        }
    }
    @Override
    public final BigInteger sendRawMessage(int type, byte[] personMsgBody) {
        PushService service = delegate;
        if (service != null) {
            return service.sendRawMessage(type, personMsgBody);
        }
        return null;
    }
    @Override
    public final void addMessageTypeHandler(MessageTypeHandler handler) {
        PushService service = delegate;
        if (service != null) {
            service.addMessageTypeHandler(handler);
        }
    }
    @Override
    public final void removeMessageTypeHandler(MessageTypeHandler handler) {
        PushService service = delegate;
        if (service != null) {
            service.removeMessageTypeHandler(handler);
        }
    }
    @Override
    public final void pause() {
        PushService service = delegate;
        if (service != null) {
            service.pause();
        }
    }
    @Override
    public final void resume() {
        PushService service = delegate;
        if (service != null) {
            service.resume();
        }
    }
    @Override
    public final boolean isRunning() {
        PushService service = delegate;
        // False is reported both when the implementation says so and when no implementation
        // exists.
        return service != null && service.isRunning();
    }
    @Override
    public final void addMessageCallback(MessageCallback<?> callback) {
        PushService service = delegate;
        if (service != null) {
            service.addMessageCallback(callback);
        }
    }
    @Override
    public final void setAlias(String alias) {
        PushService service = delegate;
        if (service != null) {
            service.setAlias(alias);
        }
    }
    @Override
    public final BigInteger sendBinaryMessage(int type, BinaryMsg message) {
        PushService service = delegate;
        if (service != null) {
            return service.sendBinaryMessage(type, message);
        }
        return null;
    }
    @Override
    public final boolean isPushEnabled() {
        PushService service = delegate;
        // Without an implementation, push is reported as disabled.
        return service != null && service.isPushEnabled();
    }
    @Override
    public final void unregisterReceiver(BroadcastReceiver receiver) {
        PushService service = delegate;
        if (service != null) {
            service.unregisterReceiver(receiver);
        }
    }
    @Override
    public final void setAutoReconnect(boolean isAuto) {
        PushService service = delegate;
        if (service != null) {
            service.setAutoReconnect(isAuto);
        }
    }
    @Override
    public final void addStateListener(PushStateListener stateListener) {
        PushService service = delegate;
        if (service != null) {
            service.addStateListener(stateListener);
        }
    }
    @Override
    public final void flush() {
        PushService service = delegate;
        if (service != null) {
            service.flush();
        }
    }
    @Override
    public final boolean isServiceAlive() {
        PushService service = delegate;
        // A missing implementation is reported as a service that is not alive.
        return service != null && service.isServiceAlive();
    }
    @Override
    public final void setParams(PushParams params) {
        PushService service = delegate;
        if (service != null) {
            service.setParams(params);
        }
    }
    @Override
    public final void setDebug(boolean isDebug) {
        PushService service = delegate;
        if (service != null) {
            service.setDebug(isDebug);
        }
    }
    @Override
    public final void restart() {
        PushService service = delegate;
        if (service != null) {
            service.restart();
        }
    }
    @Override
    public final void removeStateListener(PushStateListener stateListener) {
        PushService service = delegate;
        if (service != null) {
            service.removeStateListener(stateListener);
        }
    }
    @Override
    public final void handleIntent(Intent intent) {
        PushService service = delegate;
        if (service != null) {
            service.handleIntent(intent);
        }
    }
    @Override
    public final void addDataListener(AbsPushRcvDataListener listener) {
        PushService service = delegate;
        if (service != null) {
            service.addDataListener(listener);
        }
    }
    @Override
    public final void removeDataListener(AbsPushRcvDataListener listener) {
        PushService service = delegate;
        if (service != null) {
            service.removeDataListener(listener);
        }
    }
    @Override
    public final void release() {
        PushService service = delegate;
        if (service != null) {
            service.release();
        }
    }
    @Override
    public final void startPush() {
        PushService service = delegate;
        if (service != null) {
            service.startPush();
        }
    }
    @Override
    public final void stopPush() {
        PushService service = delegate;
        if (service != null) {
            service.stopPush();
        }
    }
    /**
     * Used by the marker constructor; any instance resolves its own delegate, separate from the
     * shared one in Holder.
     */
    public PushServiceProxy() {
    }
    public static final class Holder {
    	/**
    	 * Passing null selects the marker constructor; the cast is not needed because only one
    	 * one-argument constructor exists.
    	 */
    	public static final PushServiceProxy instance = new PushServiceProxy(null);
    }

}
