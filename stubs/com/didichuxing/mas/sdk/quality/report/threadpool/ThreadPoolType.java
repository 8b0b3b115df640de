// Stand-in for the quality-report SDK's kinds of thread pool.
package com.didichuxing.mas.sdk.quality.report.threadpool;

public enum ThreadPoolType {
    CACHED, FIXED, SCHEDULED, SINGLE, CUSTOM
}
