package in;

import android.content.Context;

/**
 * Tells whether a feature is enabled for the given Context.
 */
public interface FeatureGate {
    /**
     * 是否启用
     * @return  是否启用
     */
    boolean isEnabled(Context context);
}
