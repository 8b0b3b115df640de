package in;

import android.content.Context;

/**
 * Runs one-time setup that needs a Context.
 */
public interface Initializer {
    /**
     * 初始化
     */
    void init(Context context);
}
