// Stand-in for the RPC framework's callback threads: the main looper or the worker that ran the call.
package com.didichuxing.foundation.rpc.annotation;

public enum ThreadType {
    MAIN,
    WORKER
}
