package q60;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltelin.driver.util.NetUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 每个api埋点，请调getOrCreateTrace这个方法，传入对应的eventId和call
 */
public class TracingEventListener {
    /**
     * Stays null if the reflection below fails; attachTrace then throws instead of silently
     * skipping tracing.
     */
    public static Field tagsField;

    static {
        try {
            // Reaches into the private "tags" field of OkHttp's Request so a trace can be put onto
            // the existing request object.
            Field field = Request.class.getDeclaredField("tags");
            field.setAccessible(true);
            tagsField = field;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the trace only if one was attached; calls without a trace are ignored.
     */
    public void onCallFailed(@NonNull Call call) {
        CallTrace trace = CallTrace.fromCall(call);
        // Trace可能为空
        if (trace == null) {
            return;
        }
        trace.finish(call);
    }

    public void onProxySelectStart(@NonNull Call call, @NonNull HttpUrl url) {
        getOrCreateTrace(call, 1);
    }

    public void onProxySelectEnd(@NonNull Call call, @NonNull HttpUrl url, @NonNull List<Proxy> proxies) {
        getOrCreateTrace(call, 2);
    }

    public void onDnsStart(@NonNull Call call, @NonNull String domainName) {
        // The event ids passed to getOrCreateTrace are not in callback order; each id names a
        // fixed event, so keep them stable when editing.
        getOrCreateTrace(call, 3)
                .setDomain(domainName);
    }

    public void onDnsEnd(@NonNull Call call, @NonNull String domainName, @NonNull List<InetAddress>
            inetAddressList) {
        CallTrace trace = getOrCreateTrace(call, 4);
        if (inetAddressList.size() > 0) {
            InetAddress inetAddress = inetAddressList.get(0);
            if (null != NetUtils.getAddressString(inetAddress)) {
                String url = inetAddress.getHostName();
                String ip = NetUtils.getAddressString(inetAddress);
                // Records whether the host name equals its own textual address, i.e. the request
                // was made to a literal IP.
                trace.currentTree.setHostMatch(url.equals(ip));
            }
        }
    }

    public void onConnectStart(
            @NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy) {
        getOrCreateTrace(call, 5);
    }

    public void onConnectEnd(
            @NonNull Call call,
            @NonNull InetSocketAddress inetSocketAddress,
            @NonNull Proxy proxy,
            @Nullable Protocol protocol) {
        getOrCreateTrace(call, 8);
    }

    public void onConnectFailed(
            @NonNull Call call,
            @NonNull InetSocketAddress inetSocketAddress,
            @NonNull Proxy proxy,
            @Nullable Protocol protocol,
            @NonNull IOException ioe) {
        CallTrace trace = getOrCreateTrace(call, 20);
        trace.currentTree.setError(ioe);
        trace.currentTree.onConnectFailed(inetSocketAddress, proxy, protocol);
    }

    public void onSecureConnectStart(@NonNull Call call) {
        getOrCreateTrace(call, 6);
    }

    public void onSecureConnectEnd(@NonNull Call call, @Nullable Handshake handshake) {
        CallTrace trace = getOrCreateTrace(call, 7);
        if (handshake != null) {
            trace.currentTree.setHandshake(handshake);
        }
    }

    public void onConnectionAcquired(@NonNull Call call, @NonNull Connection connection) {
        getOrCreateTrace(call, 9);
    }

    public static void recordConnection(@NonNull Call call, Connection connection, String protocol) {
        CallTrace trace = getOrCreateTrace(call, 10);
        if (connection != null) {
            trace.currentTree.setConnection(connection, trace, protocol);
        }
    }

    public void onRequestHeadersStart(@NonNull Call call) {
        CallTrace trace = getOrCreateTrace(call, 11);
        if (trace.request != null) {
            trace.getRidTracker().setRid(trace.request.header("didi-header-rid"));
        }
    }

    public void onRequestStart(@NonNull Call call, @NonNull Request request) {
        getOrCreateTrace(call, 12);
    }

    public void onRequestHeadersEnd(@NonNull Call call) {
        getOrCreateTrace(call, 17);
    }

    public void onRequestFailed(@NonNull Call call, @NonNull IOException ioe) {
        CallTrace trace = getOrCreateTrace(call, 21);
        trace.currentTree.setError(ioe);
    }

    public void onRequestBodyStart(@NonNull Call call) {
        getOrCreateTrace(call, 13);
    }

    public void onRequestBodyEnd(@NonNull Call call, long byteCount) {
        getOrCreateTrace(call, 14).currentTree.onRequestBodyEnd(call, byteCount);
    }

    public void onResponseHeadersStart(@NonNull Call call) {
        getOrCreateTrace(call, 15);
    }

    public void onResponseHeadersEnd(@NonNull Call call, @NonNull Response response) {
        getOrCreateTrace(call, 16).getRidTracker().setResponse(response);
    }

    public void onResponseFailed(@NonNull Call call, @NonNull IOException ioe) {
        CallTrace trace = getOrCreateTrace(call, 22);
        trace.currentTree.setError(ioe);
    }

    public void onResponseBodyStart(@NonNull Call call) {
        // Ids 19 and 18 are used for body start/failed and body end respectively; changing them
        // alters how events are classified.
        getOrCreateTrace(call, 19).onResponseBodyStart(call);
    }

    public void onResponseBodyEnd(@NonNull Call call, long byteCount) {
        getOrCreateTrace(call, 18).currentTree.onResponseBodyEnd(call, byteCount);
    }

    public void onResponseBodyFailed(@NonNull Call call, @NonNull IOException ioe) {
        getOrCreateTrace(call, 19).onResponseBodyFailed(call, ioe);
    }

    /**
     * Returns a trace that is always non-null, so callers may chain on it. With no attached trace
     * a fresh, detached CallTrace is returned and nothing is recorded on the call.
     */
    public static CallTrace getOrCreateTrace(Call call, int eventId) {
        CallTrace trace = CallTrace.fromCall(call);
        // Trace可能为空
        if (trace != null) {
            // When the event opens a nested phase, the current tree is pushed, the event is added
            // to it, and recording moves into a forked child tree.
            if (trace.currentTree.shouldNest(eventId)) {
                trace.treeStack.add(trace.currentTree);
                trace.currentTree.addEvent(trace.currentTree.newEvent(eventId));
                EventTree forked = trace.currentTree.fork();
                trace.currentTree = forked;
            }
            // Uses uptimeMillis, which does not count deep sleep, so durations are monotonic
            // within one boot.
            trace.currentTree.recordTime(eventId,
                    SystemClock.uptimeMillis());
        } else {
            trace = new CallTrace();
        }
        return trace;
    }

    /**
     * Must run before any other callback for the call, otherwise every getOrCreateTrace returns a
     * detached trace.
     */
    public void attachTrace(@NonNull Call call, EventListener listener) {
        if (tagsField == null) {
            throw new RuntimeException("FirstInterceptor tagField reflect failed!");
        }
        try {
            CallTrace trace = new CallTrace();
            trace.setStartTime(SystemClock.uptimeMillis());
            trace.setEventListener(listener);
            // Builds a copy carrying the trace tag, then copies its tags map back into the live
            // request, because the request already on the call cannot be replaced.
            Request request = call.request().newBuilder().tag(CallTrace.class, trace).build();
            tagsField.set(call.request(), tagsField.get(request));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new RuntimeException("FirstInterceptor tagField set failed!", e);
        }
    }


}
