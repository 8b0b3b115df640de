// Stand-in for the push SDK's delivery threads: main looper, a background worker, or the receiving thread.
package com.didi.sdk.dpush.thread;

public enum ThreadMode {
    MAIN,
    BACKGROUND,
    ASYNC
}
