package page;

import android.content.Intent;

public interface PageCallback {
    /**
     * success is passed through unchanged from dispatchResult.
     */
    void onResult(Page page, int requestCode, int resultCode, Intent data, boolean success);

    // 事件通知
    void onEvent(Page page, int eventType, Object data);
}
