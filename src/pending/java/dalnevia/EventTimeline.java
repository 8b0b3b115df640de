package dalnevia;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltelin.driver.util.NetUtil;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;

import netinfo.ConnectionInfo;
import r60.HandshakeInfo;
import netinfo.RequestHeaderTiming;
import netinfo.RequestStartTiming;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Response;

import org.json.JSONArray;

/**
 * Timestamps of one call's events keyed by EventSlot, plus the connection, handshake, host and
 * response details captured along the way.
 */
public class EventTimeline {

    public static final int CALL_START = 0;

    public static final int PROXY_SELECT_START = 1;

    public static final int PROXY_SELECT_END = 2;

    public static final int DNS_START = 3;

    /**
     * Slot numbers follow event order, not declaration order: DNS_END is 4 and CONNECT_START is 5.
     * hasReachedSlot, copyUpTo and toJson all depend on these numbers.
     */
    public static final int CONNECT_START = 5;

    public static final int DNS_END = 4;

    public static final int SECURE_CONNECT_START = 6;

    public static final int SECURE_CONNECT_END = 7;

    public static final int CONNECT_END = 8;

    public static final int CONNECTION_ACQUIRED = 9;

    public static final int REQUEST_HEADERS_START = 10;

    public static final int REQUEST_HEADERS_END = 11;

    public static final int REQUEST_BODY_START = 12;

    public static final int REQUEST_BODY_END = 13;

    public static final int RESPONSE_HEADERS_START = 14;

    public static final int RESPONSE_HEADERS_END = 15;

    public static final int RESPONSE_BODY_START = 16;

    public static final int RESPONSE_BODY_END = 17;

    public static final int CALL_END = 18;

    /**
     * toJson stops at this slot, so the three failure slots after it never appear in the JSON.
     */
    public static final int CALL_FAILED = 19;

    public static final int CONNECT_FAILED = 20;

    public static final int REQUEST_FAILED = 21;

    public static final int RESPONSE_FAILED = 22;

    public RequestHeaderTiming requestHeaderTiming;

    public HandshakeInfo handshakeInfo;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(
            {
                    CALL_START,
                    PROXY_SELECT_START,
                    PROXY_SELECT_END,
                    DNS_START,
                    CONNECT_START,
                    DNS_END,
                    SECURE_CONNECT_START,
                    SECURE_CONNECT_END,
                    CONNECT_END,
                    CONNECTION_ACQUIRED,
                    REQUEST_HEADERS_START,
                    REQUEST_HEADERS_END,
                    REQUEST_BODY_START,
                    REQUEST_BODY_END,
                    RESPONSE_HEADERS_START,
                    RESPONSE_HEADERS_END,
                    RESPONSE_BODY_START,
                    RESPONSE_BODY_END,
                    CALL_END,
                    CALL_FAILED,
                    CONNECT_FAILED,
                    REQUEST_FAILED,
                    RESPONSE_FAILED
            })
    public @interface EventSlot {
    }

    ;

    public final Map<Integer, Long> eventTimes = new HashMap<>();

    /**
     * The slot of the most recent setEventTime call, not the highest slot seen. setCallStartTime
     * does not change it.
     */
    public int lastEventSlot = 0;

    public EventTimeline parent = null;

    public RequestStartTiming requestStartTiming;

    // 网络库缓存的失败错误
    public IOException failure;

    // 请求的 hostname
    public String hostname;
    public boolean hostMismatch = false;

    // http 响应码
    public int responseCode;

    public CallState callState;

    public EventTimeline(CallState callState) {
        this.callState = callState;
    }

    /**
     * Returns a new timeline sharing the same CallState, with slots 0 to eventSlot - 1 copied and
     * unset slots filled with -1. For example, copyUpTo(CONNECT_START) copies slots 0 to 4. The
     * other fields and parent are not copied, and lastEventSlot stays 0.
     */
    public EventTimeline copyUpTo(@EventSlot final int eventSlot) {

        final EventTimeline copyState = new EventTimeline(this.callState);

        for (int slot = 0; slot < eventSlot; slot++) {
            Long time = this.eventTimes.get(slot);
            time = time == null ? -1 : time;
            copyState.eventTimes.put(slot, time);
        }
        return copyState;
    }

    public void setParent(EventTimeline parent) {
        this.parent = parent;
    }

    public void setEventTime(@EventSlot final int eventSlot, final long eventTimeMillis) {
        this.eventTimes.put(eventSlot, eventTimeMillis);
        this.lastEventSlot = eventSlot;
    }

    public EventTimeline getParent() {
        return this.parent;
    }

    public void setCallStartTime(final long callStartTime) {
        this.eventTimes.put(CALL_START, callStartTime);
    }

    public void setHostname(@Nullable String hostname) {
        this.hostname = hostname;
    }

    public void setRequestHeaderTiming(@NonNull Call call, long requestHeaderTimeMillis) {
        this.requestHeaderTiming = new RequestHeaderTiming(requestHeaderTimeMillis);
    }

    public void setRequestStartTime(@NonNull Call call, long time) {
        this.requestStartTiming = new RequestStartTiming(time);
    }

    public void setHandshake(@NonNull Handshake handshake) {
        this.handshakeInfo = new HandshakeInfo(handshake);
    }

    public void setHostMismatch(boolean hostMismatch) {
        this.hostMismatch = hostMismatch;
    }

    public boolean isHostMismatch() {
        return this.hostMismatch;
    }

    public void setFailure(@NonNull IOException ioe) {
        this.failure = ioe;
    }

    public int getLastEventSlot() {
        return this.lastEventSlot;
    }

    /**
     * Compares against the last slot that was set. Because slots are numbered in event order, true
     * means this event or a later one was the latest recorded.
     */
    public boolean hasReachedSlot(int slot) {
        return lastEventSlot >= slot;
    }

    /**
     * Never returns null. A missing value comes back as a fresh placeholder that is not stored in
     * this timeline.
     */
    @NonNull
    public RequestStartTiming getRequestStartTiming() {
        if (this.requestStartTiming == null) {
            return new RequestStartTiming();
        }
        return this.requestStartTiming;
    }

    @NonNull
    public RequestHeaderTiming getRequestHeaderTiming() {
        if (this.requestHeaderTiming == null) {
            return new RequestHeaderTiming(-1L);
        }
        return this.requestHeaderTiming;
    }

    @Nullable
    public String getHostname() {
        return this.hostname;
    }

    public int getResponseCode() {
        return this.responseCode;
    }

    @Nullable
    public IOException getFailure() {
        return this.failure;
    }

    @NonNull
    public ConnectionInfo getConnectionInfo() {
        // Never returns null. Without captured info, a placeholder with all-null parts is returned
        // and not stored.
        if (this.connectionInfo == null) {
            return new ConnectionInfo(null, null, null);
        }
        return this.connectionInfo;
    }

    public ConnectionInfo connectionInfo;

    public void setConnectionInfo(@NonNull InetSocketAddress address, @NonNull Proxy proxy, @Nullable Protocol protocol) {
        connectionInfo = new ConnectionInfo(proxy, protocol, address.getAddress());
    }

    public void setResponseCode(@NonNull Response response) {
        this.responseCode = response.code();
    }

    public HandshakeInfo getHandshakeInfo() {
        return this.handshakeInfo;
    }

    /**
     * 捕获 connection 信息
     */
    public void updateConnectionInfo(@NonNull final Connection connection, @NonNull CallState callState, String requestHost) {

        // 判断连接是否复用
        boolean reused;
        // A missing or -1 CONNECT_START means this call opened no connection of its own, so the
        // connection counts as reused.
        Long connectStartTime = this.eventTimes.get(CONNECT_START);
        if (connectStartTime != null && connectStartTime != -1) {
            reused = false;
            if (callState.connections.size() > 0) {
                // 与上一个记录有相同的 connectStart 时视为复用
                EventTimeline lastState = callState.connections.get(callState.connections.size() - 1);
                Long lastConnectStart = lastState.getEventTimes().get(CONNECT_START);
                if (lastConnectStart != null && lastConnectStart != -1
                        && lastConnectStart.longValue() == connectStartTime.longValue()) {
                    reused = true;
                }
            }
        } else {
            reused = true;
        }

        connectionInfo = new ConnectionInfo(connection, reused);

        // Any exception here is swallowed, and hostMismatch keeps its previous value.
        try {
            // Once set, hostMismatch stays true, and later connections are not checked.
            if (!hostMismatch) {
                if (connectionInfo.remoteAddress != null) {
                    final String remoteHostname = connectionInfo.remoteAddress.getHostName();
                    final String remoteIp = NetUtil.getHostAddress(connectionInfo.remoteAddress);
                    if (!TextUtils.isEmpty(requestHost) && !TextUtils.isEmpty(remoteIp)
                            && !TextUtils.isEmpty(remoteHostname)
                            && !(requestHost.equals(remoteHostname))
                            && remoteHostname.equals(remoteIp)) {
                        this.hostMismatch = true;
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Produces 20 numbers. The first is firstEventTimeMillis itself. Then come slots 1 to 19 as
     * offsets from it, passed through StatDuration.normalize, or -1 where unset. For example, with
     * first 1000 and DNS_START at 1040, the offset is 40 before normalizing.
     */
    public String toJson(final long firstEventTimeMillis) {
        final JSONArray jsonArray = new JSONArray();

        // put the first time
        jsonArray.put(firstEventTimeMillis);

        for (int slot = 1; slot <= CALL_FAILED; slot++) {
            final Long eventTime = this.eventTimes.get(slot);
            if (eventTime != null) {
                final long milliseconds = eventTime - firstEventTimeMillis;
                final long schema = com.didiglobal.rabbit.stat.StatDuration.normalize(milliseconds);
                jsonArray.put(schema);
            } else { // can't use null
                // -1 marks an absent slot in place of a JSON null.
                jsonArray.put(-1L);
            }
        }
        return jsonArray.toString();
    }

    @NonNull
    public Map<Integer, Long> getEventTimes() {
        return this.eventTimes;
    }

    public void clear() {
    }

}
