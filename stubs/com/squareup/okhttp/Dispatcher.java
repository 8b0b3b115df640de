// Stand-in for the OkHttp 2 (forked) dispatcher: runs enqueued calls on daemon threads, highest priority first,
// within the total and per-host limits.
package com.squareup.okhttp;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.PriorityQueue;

public final class Dispatcher {
    private int maxRequests = 64;
    private int maxRequestsPerHost = 5;
    private int running;
    private final Map<String, Integer> runningPerHost = new HashMap<>();
    private long seq;
    private final PriorityQueue<Queued> queue = new PriorityQueue<>((a, b) ->
            a.call.request.priority != b.call.request.priority
                    ? Integer.compare(b.call.request.priority, a.call.request.priority) : Long.compare(a.seq, b.seq));

    private static final class Queued {
        final Call call;
        final Callback callback;
        final long seq;

        Queued(Call call, Callback callback, long seq) {
            this.call = call;
            this.callback = callback;
            this.seq = seq;
        }
    }

    public synchronized int getMaxRequests() {
        return maxRequests;
    }

    public synchronized void setMaxRequests(int maxRequests) {
        this.maxRequests = Math.max(1, maxRequests);
        promote();
    }

    public synchronized int getMaxRequestsPerHost() {
        return maxRequestsPerHost;
    }

    public synchronized void setMaxRequestsPerHost(int maxRequestsPerHost) {
        this.maxRequestsPerHost = Math.max(1, maxRequestsPerHost);
        promote();
    }

    synchronized void enqueue(Call call, Callback callback) {
        queue.add(new Queued(call, callback, seq++));
        promote();
    }

    private void promote() {
        for (Iterator<Queued> it = queue.iterator(); it.hasNext() && running < maxRequests; ) {
            Queued q = it.next();
            String host = q.call.request.delegate.url().host();
            int perHost = runningPerHost.getOrDefault(host, 0);
            if (perHost >= maxRequestsPerHost) {
                continue;
            }
            it.remove();
            running++;
            runningPerHost.put(host, perHost + 1);
            Thread t = new Thread(() -> run(q, host), "okhttp2-call");
            t.setDaemon(true);
            t.start();
        }
    }

    private void run(Queued q, String host) {
        try {
            Response response;
            try {
                response = q.call.execute();
            } catch (IOException e) {
                q.callback.onFailure(q.call.request, e);
                return;
            }
            try {
                q.callback.onResponse(response);
            } catch (IOException e) {
                q.callback.onFailure(q.call.request, e);
            }
        } finally {
            synchronized (this) {
                running--;
                runningPerHost.put(host, runningPerHost.get(host) - 1);
                promote();
            }
        }
    }
}
