package p30;

import android.os.Build;

/** Device make facts under the names their callers use. */
public final class hundredsixtyninegrxuuixte_2 {

    private hundredsixtyninegrxuuixte_2() {
    }

    /** Brand, e.g. "google". */
    public static String hundredsixtyninejvbvtr() {
        return Build.BRAND;
    }

    /** Model, e.g. "Pixel 8". */
    public static String e() {
        return Build.MODEL;
    }
}
