package x30;

import androidx.annotation.NonNull;

import com.didichuxing.security.eid.EidData;

/**
 * Receives EidData once it is available; the value is never null.
 */
public interface EidCallback {

    void onEidData(@NonNull EidData eidData);
}
