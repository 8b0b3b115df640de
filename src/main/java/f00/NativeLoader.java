package f00;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import oz.AppContextHolder;

public class NativeLoader {
    public static void loadLibrary(String libraryName) {
        try {
            System.loadLibrary(libraryName);
        } catch (Throwable error) {
            // Reached when System.loadLibrary throws, including an UnsatisfiedLinkError; any
            // failure here is only printed, so callers never see an exception.
            try {
                new StringBuilder().append("loadLibrary").append(error.getMessage());
                // Fall back to loading the library file directly from the app's native library directory
                Context context = AppContextHolder.getContext();
                // Without an application context there is no native library directory to search,
                // and the load is silently skipped.
                if (context != null) {
                    String nativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;
                    if (!TextUtils.isEmpty(nativeLibraryDir)) {
                        // The "lib" prefix and ".so" suffix follow the platform naming, so a name
                        // of "foo" resolves to libfoo.so.
                        String libraryPath = nativeLibraryDir + File.separator + "lib" + libraryName + ".so";
                        if (new File(libraryPath).exists()) {
                            System.load(libraryPath);
                        }
                    }
                }
            } catch (Throwable loadError) {
                loadError.printStackTrace();
            }
        }
    }
}
