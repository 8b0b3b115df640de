// Stand-in for the navigation engine's store of enlarged junction pictures (the navigation engine hands it on; no member is read).
package com.didi.hawiinav.core.enlarge;

public class EnlargePictureStore {
    /** One stored picture. */
    public static class EnlargePicture {
    }
}
