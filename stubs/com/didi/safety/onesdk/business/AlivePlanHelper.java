// Stand-in for the safety OneSDK's liveness-plan helper: the card's plan is reported in tracking as the server gave it.
package com.didi.safety.onesdk.business;

public final class AlivePlanHelper {
    private AlivePlanHelper() {
    }

    public static int convert(int alivePlan) {
        return alivePlan;
    }
}
