package n80;

import android.content.Context;

import d80.PushCore;

import java.util.List;

import m80.LegacyPush;

import o80.Callback;
import o80.StateListener;
import o80.Settings;

import org.json.JSONObject;

import r80.Message2;
import r80.RequestCallback;

import s80.AppInfo;

import t80.Notifier;

/**
 * Static facade over the PushCore singleton; every call except getAppInfo, the version getters,
 * the deprecated legacy methods and subscribe forwards to PushCore.getInstance().
 */
public class PushApi {
    public static void setAlias(JSONObject alias) {
        PushCore.getInstance().setAlias(alias);
    }

    /**
     * Each clear method passes null to its setter, so it relies on PushCore treating null as
     * removal.
     */
    public static void clearAlias() {
        setAlias(null);
    }

    public static void setUserData(JSONObject userData) {
        PushCore.getInstance().setUserData(userData);
    }

    public static void clearUserData() {
        setUserData(null);
    }

    public static void setDeviceData(JSONObject deviceData) {
        PushCore.getInstance().setDeviceData(deviceData);
    }

    public static void clearDeviceData() {
        setDeviceData(null);
    }

    public static void setExtra(JSONObject extra) {
        PushCore.getInstance().setExtra(extra);
    }

    public static void clearExtra() {
        setExtra(null);
    }

    public static void setTags(JSONObject tags) {
        PushCore.getInstance().setTags(tags);
    }

    public static void clearTags() {
        setTags(null);
    }

    public static AppInfo getAppInfo() {
        return AppInfo.get();
    }

    public static void setMeta(JSONObject meta) {
        PushCore.getInstance().setMeta(meta);
    }

    public static void clearMeta() {
        setMeta(null);
    }

    /**
     * Same as scheduleNotification with null options.
     */
    public static void scheduleDefault(List<Integer> ids, int interval, int repeat, int priority, int delay) {
        scheduleNotification(ids, interval, repeat, priority, delay, null);
    }

    public static void clearConfigJson() {
        setConfigJson(null);
    }

    public static void updateSettings(JSONObject settings) {
        PushCore.getInstance().updateSettings(settings);
    }

    /**
     * Shorthand for setState with a null payload.
     */
    public static void setLevel(int level) {
        setState(level, null);
    }

    public static void setPair(String device, String user) {
        PushCore.getInstance().setPair(device, user);
    }

    public static void setAppData(JSONObject json) {
        PushCore.getInstance().setAppData(json);
    }

    public static void clearAppData() {
        setAppData(null);
    }

    public static String getDeviceId() {
        return PushCore.getInstance().getDeviceId();
    }

    public static String getToken() {
        return PushCore.getInstance().getToken();
    }

    public static void setToken(String token) {
        PushCore.getInstance().setToken(token);
    }

    public static void setEnabled(Context ctx, boolean enabled) {
        PushCore.getInstance().setEnabled(ctx, enabled);
    }

    public static boolean isEnabled(Context ctx) {
        return PushCore.getInstance().isEnabled(ctx);
    }

    public static int getCount() {
        return PushCore.getInstance().getCount();
    }

    public static String getSerial(Context ctx) {
        return PushCore.getInstance().getSerial(ctx);
    }

    public static String getClientId(Context ctx) {
        return PushCore.getInstance().getClientId(ctx);
    }

    public static void addStateListener(StateListener listener) {
        PushCore.getInstance().addStateListener(listener);
    }

    public static void removeStateListener(StateListener listener) {
        PushCore.getInstance().removeStateListener(listener);
    }

    public static Callback getListener() {
        return PushCore.getInstance().getListener();
    }

    public static void flush() {
        PushCore.getInstance().flush();
    }

    public static void setConfigJson(JSONObject configJson) {
        PushCore.getInstance().setConfigJson(configJson);
    }

    /**
     * Static on PushCore, so no instance is created to read the version.
     */
    public static String getVersionName() {
        return PushCore.getVersionName();
    }

    public static int getVersion() {
        return PushCore.getVersion();
    }

    public static void reset() {
        PushCore.getInstance().reset();
    }

    /**
     * May throw IllegalArgumentException from PushCore for arguments it rejects; the five int/list
     * arguments pass through unchanged.
     */
    public static void scheduleNotification(List<Integer> ids, int interval, int repeat, int priority, int delay, JSONObject options) throws IllegalArgumentException {
        PushCore.getInstance().scheduleNotification(ids, interval, repeat, priority, delay, options);
    }

    public static void setState(int level, JSONObject payload) {
        PushCore.getInstance().setState(level, payload);
    }

    /**
     * Routed through LegacyPush rather than PushCore, so it does not touch the core singleton's
     * state.
     */
    @Deprecated
    public static void migrateMessages(Context ctx, List<Message2> messages) {
        LegacyPush.migrate(ctx, messages);
    }

    @Deprecated
    public static void deliverMessage(Context ctx, Message2 message) {
        LegacyPush.deliver(ctx, message);
    }

    public static void setCallback(Callback callback) {
        PushCore.getInstance().setCallback(callback);
    }

    /**
     * Goes to PushCore.sendRequest, a separate path from sendMessage even though the parameters
     * match.
     */
    public static void sendRequest(Context ctx, String recipient, String sender, JSONObject extra, Callback callback) {
        PushCore.getInstance().sendRequest(ctx, recipient, sender, extra, callback);
    }

    /**
     * The arguments shift position here: text goes in as recipient and addressee as sender, with
     * null extra, and the call reaches PushCore.sendMessage, not sendRequest.
     */
    public static void sendMessage(Context ctx, String text, String addressee, Callback callback) {
        sendMessageInternal(ctx, text, addressee, null, callback);
    }

    /**
     * Despite the name this is public and callable by clients; it forwards directly to
     * PushCore.sendMessage.
     */
    public static void sendMessageInternal(Context ctx, String recipient, String sender, JSONObject extra, Callback callback) {
        PushCore.getInstance().sendMessage(ctx, recipient, sender, extra, callback);
    }

    public static void setSettingsObject(Settings settings) {
        PushCore.getInstance().setSettingsObject(settings);
    }

    /**
     * Registers through Notifier, not PushCore; the filter and callback are handed over as given.
     */
    public static void subscribe(Context ctx, String filter, RequestCallback callback) {
        Notifier.register(ctx, filter, callback);
    }
}
