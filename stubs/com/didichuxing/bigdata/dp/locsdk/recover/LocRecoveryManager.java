// Stand-in for the location SDK's recovery manager: the ways a stuck location service is brought back.
package com.didichuxing.bigdata.dp.locsdk.recover;

public class LocRecoveryManager {

    /** RESTART starts the same strategy again; DEGRADE starts the degraded one. */
    public enum RecoveryStrategy { RESTART, DEGRADE }
}
