package kz;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Loads a native library, retrying from the app's native library directory when the default lookup
 * fails.
 */
public class NativeLoader {
    /**
     * Must be set before loading for the fallback path to work; when null, a failed load is only
     * printed.
     */
    public static Context sContext;

    public static void loadLibrary(String libName) {
        try {
            System.loadLibrary(libName);
        } catch (Throwable e) {
            try {
                e.printStackTrace();
                if (sContext != null){
                    String pathInApk = sContext.getApplicationInfo().nativeLibraryDir;
                    if (!TextUtils.isEmpty(pathInApk)) {
                        // Builds the platform file name, e.g. "foo" becomes "<dir>/libfoo.so".
                        String libPath = pathInApk + File.separator + "lib" + libName + ".so";
                        File libFile = new File(libPath);
                        if (libFile.exists()) {
                            System.load(libPath);
                        }
                    }

                }
            } catch (Throwable r) {
                r.printStackTrace();
                // Only a failure of the fallback is reported; if the file is absent nothing is
                // reported.
                jz.Reporter.getInstance().reportThrowable(r);
            }

        }
    }
}
