// Stand-in for the navigation engine's enlarged junction view: its result type (the navigation engine hands it on; no member is read).
package com.didi.hawiinav.core.enlarge;

public class EnlargeInfo {
    /** An enlarged junction view. */
    public static class EnlargeResult {
    }
}
