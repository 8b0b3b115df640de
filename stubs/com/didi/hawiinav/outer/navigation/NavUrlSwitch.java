// Stand-in for the navigation engine's request-domain switch: whether its requests go to the business's own domain.
package com.didi.hawiinav.outer.navigation;

public final class NavUrlSwitch {
    private static volatile boolean bizDomain;

    private NavUrlSwitch() {
    }

    public static void domainToggle(boolean useBizDomain) {
        bizDomain = useBizDomain;
    }

    public static boolean isBizDomain() {
        return bizDomain;
    }
}
