package n2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.didi.hawaii.mapsdkv2.core.AccessibleElement;
import com.didi.hawaii.utils.HWSystem;
import com.peltelin.driver.util.SystemServiceUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Exposes accessible map elements to the accessibility framework as virtual views
 */
public class AccessibilityBridge extends AccessibilityNodeProvider {

    public static final String TAG = "AccessibilityBridge";

    public static final String EMPTY = "";

    public static final String MARKER = "marker";

    public static final long HOVER_DELAY_MS = 1000;

    /**
     * View
     */
    @NonNull
    public final View view;

    /**
     * AccessibilityManger
     */
    @NonNull
    public final AccessibilityManager accessibilityManager;

    /**
     * Last hit node
     */
    public AccessibleElement hoverNode = null;

    /**
     * The node of access focus
     */
    public AccessibleElement accessibilityFocus = null;

    /**
     * Accessible elements on the map, keyed by node id
     */
    @NonNull
    public final ConcurrentHashMap<Integer, AccessibleElement> nodes = new ConcurrentHashMap<>();

    public boolean destroyed = false;

    /**
     * State listener
     */
    @Nullable
    public StateListener stateListener;

    /**
     * Access listener
     */
    public final AccessibilityManager.AccessibilityStateChangeListener stateChangeListener = new AccessibilityManager.AccessibilityStateChangeListener() {
        @Override
        public void onAccessibilityStateChanged(boolean enabled) {
            if (destroyed) {
                return;
            }
            // Cancels queued node adds, removals and focus requests, because focus is cleared just
            // below.
            handler.removeCallbacksAndMessages(null);
            if (!enabled) {
                exitHover();
            }
            clearAccessibilityFocus();
            if (null != stateListener) {
                stateListener.onStateChanged(enabled, accessibilityManager.isTouchExplorationEnabled());
            }
        }
    };

    /**
     * Touch exploration listener
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public final AccessibilityManager.TouchExplorationStateChangeListener touchExplorationListener;

    /**
     * Last hit time
     */
    public long lastHoverTime = -1L;

    public Handler handler = new Handler(Looper.getMainLooper());

    public Runnable requestFocusRunnable = new Runnable() {
        @Override
        public void run() {
            requestAccessibilityFocus();
        }
    };

    public AccessibilityBridge(View view, Context context) {
        this.view = view;
        this.accessibilityManager = (AccessibilityManager) SystemServiceUtil.getSystemService(context, Context.ACCESSIBILITY_SERVICE);
        // Field initializers have already created handler, so replaying the current state here is
        // allowed. It clears any focus and reports the starting state before later changes are
        // heard.
        stateChangeListener.onAccessibilityStateChanged(accessibilityManager.isEnabled());
        accessibilityManager.addAccessibilityStateChangeListener(stateChangeListener);
        // Created in the constructor rather than as a field initializer because the field is final
        // and API-gated.
        touchExplorationListener = new AccessibilityManager.TouchExplorationStateChangeListener() {
            @Override
            public void onTouchExplorationStateChanged(boolean enabled) {
                if (destroyed) {
                    return;
                }
                handler.removeCallbacksAndMessages(null);
                if (!enabled) {
                    exitHover();
                }
                clearAccessibilityFocus();
                if (null != stateListener) {
                    stateListener.onStateChanged(accessibilityManager.isEnabled(), enabled);
                }
            }
        };
        // Replays the current touch-exploration state before registering, just as was done for
        // accessibility state.
        touchExplorationListener.onTouchExplorationStateChanged(accessibilityManager.isTouchExplorationEnabled());
        accessibilityManager.addTouchExplorationStateChangeListener(touchExplorationListener);
    }

    @SuppressLint("NewApi")
    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        AccessibleElement node = nodes.get(virtualViewId);

        RectF rect = null;
        RectF screenRect = null;
        if (null != node) {
            rect = node.getScreenBound();
        }

        if (null != rect) {
            screenRect = rect;
        }
        // An unknown id, or an element without a bound, falls back to describing the host view
        // itself.
        if (node != null && screenRect != null) {
            // The virtual view
            AccessibilityNodeInfo result = AccessibilityNodeInfo.obtain(view, virtualViewId);
            result.setViewIdResourceName(EMPTY);
            result.setPackageName(HWSystem.getPackageName());
            result.setClassName("android.view.View");
            result.setSource(view, virtualViewId);
            result.setFocusable(true);
            // This second class name replaces the "android.view.View" set above.
            result.setClassName("android.widget.TextView");
            result.setParent(view);

            int[] locations = {0, 0};
            view.getLocationOnScreen(locations);

            int parentXOffset = locations[0];
            int parentYOffset = locations[1];

            // Both bounds add the view's screen position to the element's screen bound. A view at
            // (0, 100) with bound left 20 and top 30 gives left 20 and top 130.
            Rect parentRect = new Rect((int) screenRect.left + parentXOffset, (int) screenRect.top + parentYOffset,
                    (int) screenRect.right + parentXOffset, (int) screenRect.bottom + parentYOffset);
            result.setBoundsInParent(parentRect);

            Rect screenRectR = new Rect((int) screenRect.left + parentXOffset, (int) screenRect.top + parentYOffset,
                    (int) screenRect.right + parentXOffset, (int) screenRect.bottom + parentYOffset);
            result.setBoundsInScreen(screenRectR);

            result.setVisibleToUser(true);
            result.setEnabled(true);

            String text = node.getTouchableContent();
            // The click action label and the content description both use the touchable content,
            // or an empty string when it is null or empty.
            result.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK,
                    !TextUtils.isEmpty(text) ? text : EMPTY));
            result.setClickable(true);
            result.setContentDescription(!TextUtils.isEmpty(text) ? text : EMPTY);

            // Offers only the focus action that is valid now: clear for the focused element, focus
            // for the others.
            if (accessibilityFocus != null && accessibilityFocus.getAccessNodeId() == virtualViewId) {
                result.addAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS);
            } else {
                result.addAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS);
            }
            return result;
        }
        // The parent view
        AccessibilityNodeInfo result = AccessibilityNodeInfo.obtain(view);
        view.onInitializeAccessibilityNodeInfo(result);

        return result;
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        // Only accessibility focus is tracked. Input focus queries always get null.
        if (focus != AccessibilityNodeInfo.FOCUS_ACCESSIBILITY) {
            return null;
        }
        if (accessibilityFocus != null) {
            return createAccessibilityNodeInfo(accessibilityFocus.getAccessNodeId());
        }
        return null;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, @Nullable Bundle arguments) {
        AccessibleElement node = nodes.get(virtualViewId);
        // Ids missing from the map, including the host view's own id, are never handled here.
        if (node == null) {
            return false;
        }
        switch (action) {
            case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS:
                // Set focus
                sendAccessibilityEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                // Invalidation happens only on the move from no focus to some focus, not when
                // focus shifts between elements.
                if (accessibilityFocus == null) {
                    view.invalidate();
                }
                accessibilityFocus = node;
                return true;
            case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS:
                // Clear focus
                sendAccessibilityEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                accessibilityFocus = null;
                return true;
            case AccessibilityNodeInfo.ACTION_CLICK:
                node.performHoverEventClick();
                return true;
        }
        return false;
    }

    public void addNode(@Nullable final AccessibleElement node) {
        if (null == node) {
            return;
        }
        // Map changes are posted to the main looper so that adds and removals keep their call
        // order relative to each other.
        handler.post(new Runnable() {
            @Override
            public void run() {
                nodes.put(node.getAccessNodeId(), node);
            }
        });
    }

    public void removeNode(@Nullable final AccessibleElement node) {
        if (null == node) {
            return;
        }
        // The id is read now because the posted runnable runs later, when the element may report
        // another id.
        final int oldID = node.getAccessNodeId();
        handler.post(new Runnable() {
            @Override
            public void run() {

                if (node == null) {
                    return;
                }
                nodes.remove(node.getAccessNodeId());

                // The removed node is the hovered node
                if (node == hoverNode) {
                    // Hover exit and focus clear are sent with the captured id, since the node is
                    // already out of the map. performAction therefore returns false here without
                    // sending, and the field is reset directly.
                    exitHoverNode(oldID);
                    hoverNode = null;
                }
                // The removed point is the focus point
                if (node == accessibilityFocus) {
                    performAction(oldID, AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);
                    accessibilityFocus = null;
                }
            }
        });
    }

    public void destroy() {
        // After this flag is set, the state listeners and onHoverEvent ignore further calls.
        // Posted handler work is not cancelled here.
        destroyed = true;
        // Remove monitoring
        setStateListener(null);
        accessibilityManager.removeAccessibilityStateChangeListener(stateChangeListener);
        accessibilityManager.removeTouchExplorationStateChangeListener(touchExplorationListener);
    }

    /**
     * Whether the accessibility mode is turned on
     */
    public boolean isEnabled() {
        return accessibilityManager.isEnabled();
    }

    /**
     * Send the touchable node to the accessibility framework
     *
     * @param virtualId Touchable node's id
     * @param eventType Event type
     */
    public final void sendAccessibilityEvent(int virtualId, int eventType) {
        // Events are dropped while accessibility is off, so callers need no guard of their own.
        if (!accessibilityManager.isEnabled()) {
            return;
        }
        AccessibilityEvent accessibilityEvent = createEvent(virtualId, eventType);
        sendEvent(accessibilityEvent);
    }

    /**
     * Handles hover events of the view while touch exploration is on
     *
     * @param motion MotionEvent
     * @return Whether the event was consumed
     */
    public boolean onHoverEvent(MotionEvent motion) {
        if (destroyed) {
            return false;
        }
        // Hover is consumed only while touch exploration is on and at least one element is
        // registered. Otherwise it returns false so that normal view handling runs.
        if (!accessibilityManager.isTouchExplorationEnabled()) {
            return false;
        }
        if (nodes.isEmpty()) {
            return false;
        }
        if (motion.getAction() == MotionEvent.ACTION_HOVER_ENTER || motion.getAction() ==
                MotionEvent.ACTION_HOVER_MOVE) {
            updateHoverNode(motion.getX(), motion.getY());
        } else if (motion.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
            exitHover();
        } else {
            // The built message is discarded, so unexpected actions only return false.
            new StringBuilder().append("unexpected accessibility hover event: ").append(motion);
            return false;
        }
        return true;
    }

    /**
     * Request access focus at most once per HOVER_DELAY_MS
     */
    public void requestAccessibilityFocusThrottled() {
        long now = SystemClock.uptimeMillis();
        // lastHoverTime starts at -1, so the first call always passes. Calls inside the window are
        // dropped, not deferred.
        if (now - lastHoverTime >= HOVER_DELAY_MS) {
            // On the main thread focus is applied at once. Elsewhere it is posted so that
            // performAction and the view are touched only on the main looper.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                requestFocusRunnable.run();
            } else {
                handler.post(requestFocusRunnable);
            }
            lastHoverTime = now;
        }
    }

    /**
     * Send event
     *
     * @param event Event
     */
    public final void sendEvent(@NonNull AccessibilityEvent event) {
        if (!accessibilityManager.isEnabled()) {
            return;
        }
        final ViewParent viewParent = view.getParent();
        // The event goes up through the parent. getParent returns null for a detached view, and
        // the event is then dropped.
        if (viewParent == null) {
            return;
        }
        viewParent.requestSendAccessibilityEvent(view, event);
    }

    /**
     * Create AccessibilityEvent
     */
    public final AccessibilityEvent createEvent(int virtualViewId, int eventType) {
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setPackageName(HWSystem.getPackageName());
        event.setSource(view, virtualViewId);
        return event;
    }

    /**
     * Find a map element that hits this point
     *
     * @param x x
     * @param y y
     * @return Return the element that hit, "null" means no element was hit
     */
    public final AccessibleElement findNodeAt(float x, float y) {
        // The map has no order, so with overlapping bounds whichever matching element is met first
        // wins.
        for (Map.Entry<Integer, AccessibleElement> entry : nodes.entrySet()) {
            final AccessibleElement node = entry.getValue();
            // Elements with no touchable content are skipped, as are disabled and invisible ones.
            boolean hidden = TextUtils.isEmpty(node.getTouchableContent());
            if (!node.isAccessibilityEnable() || !node.isVisible() || hidden) {
                continue;
            }
            final RectF rect = node.getScreenBound();
            if (null != rect) {
                // The coordinates are truncated to whole pixels before the test. A hover at x =
                // 10.7 is tested as 10.
                if (rect.contains((int) x, (int) y)) {
                    return node;
                }
            }
        }

        return null;
    }

    /**
     * Update the status of elements hit by the hover
     *
     * @param x x
     * @param y y
     */
    public final void updateHoverNode(float x, float y) {
        AccessibleElement node = findNodeAt(x, y);
        // If there is no change in hit state, no action is required
        if (node == hoverNode) {
            return;
        }
        // Send an event to a new node
        if (node != null) {
            sendAccessibilityEvent(node.getAccessNodeId(), AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
            // Cancels any queued requestFocusRunnable aimed at the previous element.
            handler.removeCallbacks(requestFocusRunnable);
            // The stamp is set one delay into the future, so throttled focus requests wait two
            // delays after a new hit. A hover at 5000 ms stores 6000, and
            // requestAccessibilityFocusThrottled passes only from 7000 on.
            lastHoverTime = SystemClock.uptimeMillis() + HOVER_DELAY_MS;
        }
        // Notify the node to remove its hit state
        if (hoverNode != null) {
            // The exit for the old element is sent after the enter for the new one.
            sendAccessibilityEvent(hoverNode.getAccessNodeId(), AccessibilityEvent.TYPE_VIEW_HOVER_EXIT);
        }
        hoverNode = node;
    }

    /**
     * Send a hover exit event for the given id and clear the hovered node
     */
    public final void exitHoverNode(int hoverID) {
        // The exit is sent only if some element is hovered, but it uses the given id rather than
        // the hovered element's id.
        if (hoverNode != null) {
            sendAccessibilityEvent(hoverID, AccessibilityEvent.TYPE_VIEW_HOVER_EXIT);
            hoverNode = null;
        }
    }

    public final void exitHover() {
        if (hoverNode != null) {
            sendAccessibilityEvent(hoverNode.getAccessNodeId(), AccessibilityEvent.TYPE_VIEW_HOVER_EXIT);
            hoverNode = null;
        }
    }

    public void setStateListener(@Nullable StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Request access focus
     */
    public final void requestAccessibilityFocus() {
        // Re-sends focus to the element already holding it. Nothing happens when no element is
        // focused.
        if (accessibilityFocus != null) {
            performAction(accessibilityFocus.getAccessNodeId(), AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        }
    }

    /**
     * Clear access focus
     */
    public void clearAccessibilityFocus() {
        if (accessibilityFocus != null) {
            performAction(accessibilityFocus.getAccessNodeId(), AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);
        }
        // Reset even when performAction refused the id, so the field never keeps a removed
        // element.
        accessibilityFocus = null;
    }

    /**
     * Receives both flags together on every change of either setting, including the replay done at
     * construction.
     */
    public interface StateListener {

        /**
         * The accessibility state has changed
         *
         * @param accessibilityEnabled     Accessibility switch statu
         * @param touchExplorationEnabled Touch exploration open status
         */
        void onStateChanged(boolean accessibilityEnabled, boolean touchExplorationEnabled);

    }
}
