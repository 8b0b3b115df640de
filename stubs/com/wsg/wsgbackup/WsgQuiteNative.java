// Stand-in for the native environment probe of libquiet.so: without the library each call fails as an unloaded native method does.
package com.wsg.wsgbackup;

import android.content.Context;

public class WsgQuiteNative {

    private static UnsatisfiedLinkError notLoaded(String name) {
        return new UnsatisfiedLinkError("libquiet.so not loaded: " + name);
    }

    public static String j1() {
        throw notLoaded("j1");
    }

    public static String j2() {
        throw notLoaded("j2");
    }

    public static String j3(Context context) {
        throw notLoaded("j3");
    }

    public static String j4(Context context) {
        throw notLoaded("j4");
    }
}
