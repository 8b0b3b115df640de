package eventbus;

import android.text.TextUtils;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keys are "eventName@canonical data type name"; spread subscribers also receive events whose data
 * is a subclass of the registered type, normal subscribers only the exact type.
 */
public class EventBus {
    public final Map<String, Set<Subscriber>> spreadSubscribers;
    public final Map<String, Set<Subscriber>> normalSubscribers;
    public final Map<String, Object> stickyEvents;
    public static EventBus instance;

    /**
     * Double-checked lazy creation; the field is not volatile, so this relies on the lock for
     * visibility.
     */
    public static EventBus getDefault() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }

        return instance;
    }

    public static String buildKey (String eventName, Class<? extends Object> dataType) {
        return TextUtils.isEmpty(eventName) || dataType == null ? null : eventName + "@" + dataType.getCanonicalName();
    }

    /**
     * A subscriber is normal only when its onEvent(String, Object) has a second parameter whose
     * annotations include a NormalOnly instance; without that public method it counts as
     * spreadable.
     */
    public static boolean isSpreadable(Class subscriber) {
        try {
            Method m = subscriber.getMethod("onEvent", String.class, Object.class);
            Annotation[][] paramAnn = m.getParameterAnnotations();
            if (paramAnn == null || paramAnn.length != 2) {
                return true;
            }

            for (int i = 0, c = paramAnn[1] != null ? paramAnn[1].length : 0; i < c; i++) {
                if (NormalOnly.class.isAssignableFrom(paramAnn[1][i].getClass())) {
                    return false;
                }
            }

            return true;
        } catch (NoSuchMethodException e) {
            return true;
        }
    }

    public EventBus() {
        spreadSubscribers = new HashMap<>();
        normalSubscribers = new HashMap<>();
        stickyEvents = new ConcurrentHashMap<>();
    }

    /**
     * Register a subscriber for the data type given by its generic type argument
     * @param eventName Any string which can be used to match event type
     * @param subscriber The instance subscriber
     * @return true if the registration is successful
     */
    public boolean registerSubscriber(String eventName, Subscriber subscriber) {
        if (TextUtils.isEmpty(eventName) || subscriber == null) {
            return false;
        }

        // Null when the subscriber class binds no concrete type argument, such as a raw
        // Subscriber, which makes the key null and the registration fail.
        Class<? extends Object> dataType = TypeUtils.findGenericTypeArg(subscriber.getClass(), Subscriber.class, 0);
        String key = buildKey(eventName, dataType);
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        Map<String, Set<Subscriber>> subscribers = isSpreadable(subscriber.getClass()) ? spreadSubscribers : normalSubscribers;
        Set<Subscriber> subscriberSet;

        // The map lock covers only lookup and creation of the set; membership changes lock the set
        // itself.
        synchronized (subscribers) {
            subscriberSet = subscribers.get(key);
            if (subscriberSet == null) {
                subscriberSet = new LinkedHashSet<>();
                subscribers.put(key, subscriberSet);
            }
        }

        synchronized (subscriberSet) {
            if (!subscriberSet.contains(subscriber)) {
                subscriberSet.add(subscriber);

                return true;
            }
        }

        return false;
    }

    /**
     * Unregister a subscriber
     * @param eventName Any string which can be used to match event type
     * @param subscriber the instance subscriber
     * @return true if the unregistration is successful
     */
    public boolean unregisterSubscriber(String eventName, Subscriber subscriber) {
        if (TextUtils.isEmpty(eventName) || subscriber == null) {
            return false;
        }

        Class<? extends Object> dataType = TypeUtils.findGenericTypeArg(subscriber.getClass(), Subscriber.class, 0);
        String key = buildKey(eventName, dataType);
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        Map<String, Set<Subscriber>> subscribers = isSpreadable(subscriber.getClass()) ? spreadSubscribers : normalSubscribers;
        Set<Subscriber> subscriberSet;

        synchronized (subscribers) {
            subscriberSet = subscribers.get(key);
        }

        if (subscriberSet == null) {
            return false;
        }

        synchronized (subscriberSet) {
            return subscriberSet.remove(subscriber);
        }
    }

    /**
     * Subscribers are copied to an array under the set's lock and called outside any lock, so
     * onEvent may register or unregister without deadlock or concurrent modification.
     */
    public final void dispatch(String key, String eventName, Object eventData, Map<String, Set<Subscriber>> subscribers) {
        Set<Subscriber> subscriberSet;
        Subscriber[] subscribersArr;

        synchronized (subscribers) {
            subscriberSet = subscribers.get(key);
        }

        if (subscriberSet == null) {
            return;
        }

        synchronized (subscriberSet) {
            subscribersArr = subscriberSet.toArray(new Subscriber[subscriberSet.size()]);
        }

        for (int i = 0, c = subscribersArr != null ? subscribersArr.length : 0; i < c; i++) {
            subscribersArr[i].onEvent(eventName, eventData);
        }
    }

    /**
     * Post a general event
     * @param eventName Any string which can be used to match event type
     * @param eventData The attached data object
     */
    @SuppressWarnings({"unchecked", "SuspiciousMethodCalls"})
    public void postEvent(String eventName, Object eventData) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        // Null data is keyed under NullPlaceholder, so only subscribers registered for that type
        // receive it.
        Class<? extends Object> eventDataType = eventData != null ? eventData.getClass() : NullPlaceholder.class;
        String normalKey = buildKey(eventName, eventDataType);

        // exact data type
        dispatch(normalKey, eventName, eventData, normalSubscribers);
        // Normal subscribers get the exact type first, then spread subscribers of the same key.
        dispatch(normalKey, eventName, eventData, spreadSubscribers);

        // spread with inheritance
        do {
            eventDataType = eventDataType.getSuperclass();
            if (eventDataType == null) {
                break;
            }

            dispatch(buildKey(eventName, eventDataType), eventName, eventData, spreadSubscribers);
        } while (eventDataType != null);
    }

    /**
     * Post a general event
     * @param eventName Any string which can be used to match event type
     */
    public void post(String eventName) {
        postEvent(eventName, null);
    }

    /**
     * Post an event and keep it for subscribers registered later with registerSticky
     * @param eventName Any string which can be used to match event type
     */
    public void postSticky(String eventName) {
        postSticky(eventName, null);
    }

    /**
     * Post an event and keep it for subscribers registered later with registerSticky
     * @param eventName Any string which can be used to match event type
     * @param eventData The attached data object
     */
    public void postSticky(String eventName, Object eventData) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        synchronized (stickyEvents) {
            // A placeholder is stored because ConcurrentHashMap rejects null values; one sticky
            // event is kept per name, replacing any earlier one.
            stickyEvents.put(eventName, eventData != null ? eventData : new NullPlaceholder());
        }

        // The event is stored before posting, so a registerSticky racing with this call still
        // finds it.
        postEvent(eventName, eventData);
    }

    /**
     * Register a subscriber and deliver the kept sticky event, if any
     * @param eventName Any string which can be used to match event type
     * @param subscriber the instance subscriber
     * @return true if the registration is successful
     */
    public boolean registerSticky(String eventName, Subscriber subscriber) {
        boolean ret = registerSubscriber(eventName, subscriber);
        if (ret) {
            synchronized (stickyEvents) {
                if (stickyEvents.containsKey(eventName)) {
                    // Delivered as postEvent would: to a subscriber of the data's exact type, or of
                    // one of its superclasses if spreadable, and a NullPlaceholder as null; delivery
                    // happens only on a new registration.
                    Object eventData = stickyEvents.get(eventName);
                    Class<? extends Object> dataType = TypeUtils.findGenericTypeArg(subscriber.getClass(), Subscriber.class, 0);
                    if (eventData.getClass() == dataType || isSpreadable(subscriber.getClass())
                            && !dataType.isInterface() && dataType.isInstance(eventData)) {
                        subscriber.onEvent(eventName, eventData instanceof NullPlaceholder ? null : eventData);
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Register a subscriber for an explicit event data type
     * @param eventName Any string which can be used to match event type
     * @param subscriber A subscriber
     * @param successor The event data type; null to take it from the subscriber's type argument
     * @return true if the registration is successful
     */
    @SuppressWarnings("unchecked")
    public boolean register(String eventName, Subscriber subscriber, Class<?> successor) {
        if (TextUtils.isEmpty(eventName) || subscriber == null) {
            return false;
        }

        if (successor == null) {
            return registerSubscriber(eventName, subscriber);
        }

        String key = buildKey(eventName, successor);

        if (TextUtils.isEmpty(key)) {
            return false;
        }

        Map<String, Set<Subscriber>> subscribers = isSpreadable(subscriber.getClass()) ? spreadSubscribers : normalSubscribers;
        Set<Subscriber> subscriberSet;

        synchronized (subscribers) {
            subscriberSet = subscribers.get(key);
            if (subscriberSet == null) {
                subscriberSet = new LinkedHashSet<>();
                subscribers.put(key, subscriberSet);
            }
        }

        synchronized (subscriberSet) {
            if (!subscriberSet.contains(subscriber)) {
                subscriberSet.add(subscriber);

                return true;
            }
        }

        return false;
    }

    /**
     * Unregister a subscriber for an explicit event data type
     * @param eventName Any string which can be used to match event type
     * @param subscriber A subscriber
     * @param successor The event data type
     * @return true if the unregistration is successful
     */
    public boolean unregister(String eventName, Subscriber subscriber, Class<?> successor) {
        if (TextUtils.isEmpty(eventName) || subscriber == null) {
            return false;
        }

        // A null successor gives a null key and returns false; it does not fall back to the type
        // argument as register does.
        String key = buildKey(eventName, successor);

        if (TextUtils.isEmpty(key)) {
            return false;
        }

        Map<String, Set<Subscriber>> subscribers = isSpreadable(subscriber.getClass()) ? spreadSubscribers : normalSubscribers;
        Set<Subscriber> subscriberSet;

        synchronized (subscribers) {
            subscriberSet = subscribers.get(key);
        }

        if (subscriberSet == null) {
            return false;
        }

        synchronized (subscriberSet) {
            return subscriberSet.remove(subscriber);
        }
    }

    /**
     * Remove a sticky event
     * @param eventName Any string which can be used to match event type
     */
    public void removeSticky(String eventName) {
        synchronized (stickyEvents) {
            stickyEvents.remove(eventName);
        }
    }

    /**
     * Clear all the cached sticky events
     */
    public void clearStickyEvents() {
        synchronized (stickyEvents) {
            stickyEvents.clear();
        }
    }

    @Override
    public String toString() {
        return "{spread: " + spreadSubscribers + ", normal: " + normalSubscribers + "}";
    }

    public static final class NullPlaceholder {}

    public interface Subscriber<T> {
        void onEvent(String eventName, T eventData);
    }

    @Target({ElementType.PARAMETER, ElementType.TYPE})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface NormalOnly {}
}
