package rh0;

import android.view.View;

/**
 * Lets callers inspect a child view for exposure and identity.
 */
public interface ViewProbe {

    /**
     * view是否曝光
     */
    boolean isExposed(View view);

    /**
     * 获取子view的id
     */
    String getItemId(View view);

    /**
     * 获取子view的标题
     */
    String getItemName(View view);

}
