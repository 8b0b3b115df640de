package ye;

import androidx.annotation.NonNull;

import com.didi.safety.onesdk.CollectResult;

/**
 * 采集结束回调
 */

public interface CollectListener {
    /**
     * result must not be null.
     */
    void onCollect(@NonNull CollectResult result);
}
