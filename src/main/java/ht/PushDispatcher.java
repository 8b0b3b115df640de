package ht;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.messagecenter.model.ExternalMessage;
import com.didi.sdk.push.manager.DPushType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import pt.PushLogger;

/**
 * Process-wide singleton that runs pushes through interceptors and fans them out to listeners by
 * type.
 */
public class PushDispatcher {

    public static class Holder {
        /**
         * The holder class is loaded lazily, so the instance is created on first getInstance call
         * without explicit locking.
         */
        public static final PushDispatcher INSTANCE = new PushDispatcher();

        public static PushDispatcher get() {
            return INSTANCE;
        }
    }

    /**
     * get the single
     *
     * @return the instance of the push dispatcher manager
     */
    public static PushDispatcher getInstance() {
        return Holder.get();
    }

    /**
     * the map of listen push whith type.
     */
    public final ConcurrentHashMap<String, Set<PushListener>> listenersByType = new ConcurrentHashMap<>();
    /**
     * Custom interceptors, guarded by this object's lock on add and remove.
     */
    public List<Interceptor2> interceptors = new ArrayList<>();

    public void dispatchMessage(Context context, String message, String type, ExternalMessage.Action action) {
        final PushMessage msg = new PushMessage(message, type, action);
        // A new list per dispatch: head and repeat filter always first, custom ones in insertion
        // order, listener delivery always last.
        List<Interceptor2> interceptors = new ArrayList<>();
        interceptors.add(new HeadInterceptor());
        interceptors.add(new DistinctInterceptor());
        // This copy is made without the lock, so it can race with addInterceptor or
        // removeInterceptor on another thread.
        interceptors.addAll(this.interceptors);
        interceptors.add(new ListenerInterceptor());

        RealChain realChain = new RealChain(context, msg, interceptors, 0);
        realChain.proceed(msg);
    }

    public synchronized void removeInterceptor(Interceptor2 interceptor) {
        interceptors.remove(interceptor);
    }

    public synchronized void addInterceptor(Interceptor2 interceptor) {
        // Adding the same interceptor twice has no effect, so it runs at most once per push.
        if (interceptors.contains(interceptor)) {
            return;
        }
        interceptors.add(interceptor);
    }

    public synchronized void dispatchPush(String pushType, String content, ExternalMessage.Action action) {
        String dispatcherPushType = pushType;
        // Listeners of the push's own type are told first, then every external-push listener gets
        // the same message.
        notifyListeners(dispatcherPushType, pushType, content, action);
        notifyListeners(DPushType.EXTERNAL_PUSH.getName(), pushType, content, action);
    }

    public synchronized boolean unregisterListener(PushListener listener) {
        // A null listener or one without a type is ignored and reported as not removed.
        if (listener == null || listener.pushType() == null) return false;
        String pushTypeName = listener.pushType().getName();
        PushLogger.debug("PushDispatcherManger#unregisterPush listener = "
                + listener + ", pushType=" + pushTypeName);
        Set<PushListener> listeners = listenersByType.get(pushTypeName);
        // Returns true only when the listener was actually registered under its type.
        if (listeners != null && !TextUtils.isEmpty(pushTypeName)) {
            return listeners.remove(listener);
        }
        return false;
    }

    public synchronized void registerListener(PushListener listener) {
        if (listener == null || listener.pushType() == null) return;
        DPushType pushType = listener.pushType();
        PushLogger.debug("PushDispatcherManger#registerPush pushType= " + pushType + ", listener=" + listener);
        String pushTypeName = pushType.getName();
        Set<PushListener> listeners = listenersByType.get(pushTypeName);
        if (listeners != null) {
            listeners.add(listener);
        } else {
            // Sets are plain HashSets, so changes to them rely on the synchronized register and
            // unregister methods.
            listeners = new HashSet<>();
            listeners.add(listener);
            listenersByType.put(pushTypeName, listeners);
        }
    }

    /**
     * @param key      the key of the listeners to notify
     * @param pushType the really push type
     * @param content  the push content
     * @param action   the push action
     */
    public final void notifyListeners(String key, String pushType, String content, ExternalMessage.Action action) {
        Set<PushListener> listeners = listenersByType.get(key);
        PushLogger.debug("PushDispatcherManger#dispatcherPush key="
                + key + ", pushType=" + pushType + ", content=" + content);
        if (listeners != null && !listeners.isEmpty()) {
            // Looping over a copy lets a listener register or unregister from inside onPush
            // without breaking the loop.
            for (PushListener listener : new HashSet<>(listeners)) {
                listener.onPush(content, action, pushType);
            }
        }
    }
}
