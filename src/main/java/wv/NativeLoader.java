package wv;

/**
 * Loader for the bundled native library.
 */
public class NativeLoader {

    /**
     * Loads the native library; a load failure is swallowed.
     */
    public static void loadLibrary() {
        // Any Throwable, including UnsatisfiedLinkError, is caught, so callers carry on without
        // the library.
        try {
            System.loadLibrary("quiet");
        } catch (Throwable loadError) {
            new StringBuilder().append("load elf error ").append(loadError);
        }
    }
}
