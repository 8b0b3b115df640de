package in;

import android.content.Context;

/**
 * Builds a string key from the given Context.
 */
public interface ContextKeyProvider {
    /**
     * 构造Key
     */
    String getKey(Context context);
}
