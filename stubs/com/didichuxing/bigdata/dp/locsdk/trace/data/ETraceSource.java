// Stand-in for the location SDK's trace data: the source tag of a traced fix.
package com.didichuxing.bigdata.dp.locsdk.trace.data;

public enum ETraceSource {
    gps, nlp, flp, didi, bluetooth
}
