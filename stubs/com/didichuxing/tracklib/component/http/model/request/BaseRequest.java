// Stand-in for the security tracker SDK's upload request base: API name, id, priority and retry policy of one report.
package com.didichuxing.tracklib.component.http.model.request;

import java.util.UUID;

public abstract class BaseRequest {
    /** When the request was made (ms); also the key prefix of its stored payload parts. */
    public long createTime = System.currentTimeMillis();
    public String requestId = UUID.randomUUID().toString();
    public transient int priority;
    public transient int maxRetryCount = 3;
    public transient long retryInterval = 60_000L;

    /** The API path the request is posted to. */
    public abstract String getApi();

    public String getRequestId() {
        return requestId;
    }

    public int getPriority() {
        return priority;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public long getRetryInterval() {
        return retryInterval;
    }
}
