package zr;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/** The logging SDK's remote switches. */
public final class ApolloToggle {
    /** Whether logs are written through the mmap writer. */
    public static final String logging_mmap_write = "logging_mmap_write";

    private ApolloToggle() {
    }

    public static boolean isOn(String name) {
        IToggle toggle = Apollo.getToggle(name);
        return toggle != null && toggle.allow();
    }
}
