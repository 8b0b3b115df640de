package wv;

import org.junit.Test;

public class NativeLoaderTest {

    /** Without the bundled library the load failure is swallowed and the caller carries on. */
    @Test
    public void missingLibraryIsSwallowed() {
        NativeLoader.loadLibrary();
    }
}
