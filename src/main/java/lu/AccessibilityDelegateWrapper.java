package lu;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

/**
 * 禁止 TalkBack 播放该视图文案的
 */
public class AccessibilityDelegateWrapper extends View.AccessibilityDelegate {

    /**
     * Only getAccessibilityNodeProvider reaches this delegate; it must be non-null or that call
     * throws.
     */
    public final View.AccessibilityDelegate delegate;

    public AccessibilityDelegateWrapper(View.AccessibilityDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        // Returning false and swallowing events keeps TalkBack from reading this view's text.
        return false;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) { }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) { }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) { }

    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child,
                                                   AccessibilityEvent event) {
        return false;
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // Reports every action as handled without performing it, so accessibility services cannot
        // act on the view.
        return true;
    }

    @Override
    public void sendAccessibilityEvent(View host, int eventType) { }

    @Override
    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) { }

    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider(View host) {
        return delegate.getAccessibilityNodeProvider(host);
    }

}
