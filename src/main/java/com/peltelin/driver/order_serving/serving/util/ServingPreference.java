package com.peltelin.driver.order_serving.serving.util;

import preference.PreferenceProvider;
import ab0.Preferences;

import android.os.Parcelable;

/**
 * Facade over the shared store named "serving_preference"; every read and write is forwarded to
 * PREFERENCES, so all instances of this class see the same values.
 */
public class ServingPreference implements Preferences {
    public static ServingPreference instance = null;
    public static final String PREFERENCE_NAME = "serving_preference";
    /**
     * Resolved once when the class loads, so every ServingPreference call, static or instance,
     * goes to this one store.
     */
    public static final Preferences PREFERENCES = PreferenceProvider.get(PREFERENCE_NAME);
    public static final String CHARGING_OID = "charging_oid";
    public static final String IS_BROADCAST_TTS = "is_broadcast_tts";
    public static final String DAEMON_SERVICE = "daemon_service";
    public static final String CONFIRM_PROTOCOL_FLAG = "confirmProtocolFlag";

    public ServingPreference() {

    }

    /**
     * Synchronized so two threads racing on first use cannot each create an instance; the
     * constructor stays public, so extra instances can still exist, but they share PREFERENCES
     * anyway.
     */
    public synchronized static ServingPreference getInstance() {
        if (instance == null) {
            instance = new ServingPreference();
        }
        return instance;
    }

    public void setChargingOid(String oid) {
        putString(CHARGING_OID, oid);
    }

    public String getChargingOid() {
        // Returns null when no order id has been stored or after it was reset to null.
        return getString(CHARGING_OID, null);
    }

    public void setBroadcastTts(boolean broadcastTts) {
        putBoolean(IS_BROADCAST_TTS, broadcastTts);
    }

    public boolean isBroadcastTts() {
        // Defaults to false, so broadcasting stays off until explicitly enabled.
        return getBoolean(IS_BROADCAST_TTS, false);
    }

    /**
     * Removes the key instead of writing false; readers then fall back to their own default, which
     * is false in isConfirmProtocolFlag.
     */
    public void clearConfirmProtocolFlag() {
        remove(CONFIRM_PROTOCOL_FLAG);
    }

    public boolean isConfirmProtocolFlag() {
        return getBoolean(CONFIRM_PROTOCOL_FLAG, false);
    }

    @Override
    public boolean getBoolean(String s, boolean b) {
        return PREFERENCES.getBoolean(s, b);
    }

    @Override
    public float getFloat(String s, float v) {
        return PREFERENCES.getFloat(s, v);
    }

    @Override
    public int getInt(String s, int i) {
        return PREFERENCES.getInt(s, i);
    }

    @Override
    public long getLong(String s, long l) {
        return PREFERENCES.getLong(s, l);
    }

    @Override
    public String getString(String s, String s1) {
        return PREFERENCES.getString(s, s1);
    }

    @Override
    public Preferences setInt(String s, int i) {
        return PREFERENCES.setInt(s, i);
    }

    @Override
    public <T extends Parcelable> void putParcelable(String s, T t) {
        PREFERENCES.putParcelable(s, t);
    }

    @Override
    public Preferences setBoolean(String s, boolean b) {
        return PREFERENCES.setBoolean(s, b);
    }

    @Override
    public void registerListener(Listener listener) {
        PREFERENCES.registerListener(listener);
    }

    @Override
    public Preferences setFloat(String s, float v) {
        return PREFERENCES.setFloat(s, v);
    }

    @Override
    public Preferences setLong(String s, long l) {
        return PREFERENCES.setLong(s, l);
    }

    @Override
    public <T extends Parcelable> Preferences setParcelable(String s, T parcelable) {
        return PREFERENCES.setParcelable(s, parcelable);
    }

    @Override
    public Preferences setString(String s, String s1) {
        return PREFERENCES.setString(s, s1);
    }

    @Override
    public Preferences setObject(String s, Object o) {
        return PREFERENCES.setObject(s, o);
    }

    @Override
    public <T extends Parcelable> T getParcelable(String s, T t) {
        return PREFERENCES.getParcelable(s, t);
    }

    @Override
    public Object getObject(String s, Object o) {
        return PREFERENCES.getObject(s, o);
    }

    @Override
    public void putObject(String s, Object o) {
        PREFERENCES.putObject(s, o);
    }

    @Override
    public void clear() {
        // Wipes every key in this store, including the serving flags and the charging order id,
        // not just one entry.
        PREFERENCES.clear();
    }

    @Override
    public boolean contains(String s) {
        return PREFERENCES.contains(s);
    }

    @Override
    public void putBoolean(String s, boolean b) {
        PREFERENCES.putBoolean(s, b);
    }

    @Override
    public void putFloat(String s, float v) {
        PREFERENCES.putFloat(s, v);
    }

    @Override
    public void putInt(String s, int i) {
        PREFERENCES.putInt(s, i);
    }

    @Override
    public void putLong(String s, long l) {
        PREFERENCES.putLong(s, l);
    }

    @Override
    public void putString(String s, String s1) {
        PREFERENCES.putString(s, s1);
    }

    @Override
    public void remove(String s) {
        PREFERENCES.remove(s);
    }
}
