package report;

import com.didichuxing.apollo.sdk.Apollo;

/** Whether the location SDK's statistics events go out: the "locsdk_omega_upload" toggle (off when unset). */
public final class OmegaSwitch {
    private OmegaSwitch() {
    }

    public static boolean isUploadEnabled() {
        return Apollo.getToggle("locsdk_omega_upload").allow();
    }
}
