package securitycall;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.didi.sdk.business.api.ActivityTracker;
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity;

import xl.RallaTorManager;
import yl.CallView;
import yl.RallaTorConfig;

/**
 * Runs one security call at a time: the call's view (made by the smart-call module's configured
 * factory) is shown over the top screen.
 */
public final class SecurityCallManager {
    private static final SecurityCallManager INSTANCE = new SecurityCallManager();

    private volatile boolean callInProgress;

    private SecurityCallManager() {
    }

    public static SecurityCallManager getInstance() {
        return INSTANCE;
    }

    public boolean isCallInProgress() {
        return callInProgress;
    }

    public void setCallInProgress(boolean callInProgress) {
        this.callInProgress = callInProgress;
    }

    /** Shows the call; without a registered smart-call config or a screen nothing is shown. */
    public void startCall(SecurityCallEntity entity) {
        RallaTorConfig config = RallaTorManager.getInstance().config;
        Activity top = ActivityTracker.getInstance().getTopActivity();
        if (config == null || config.callViewFactory == null || top == null) {
            return;
        }
        top.runOnUiThread(() -> {
            CallView view = config.callViewFactory.createView(entity);
            if (view instanceof View) {
                ((ViewGroup) top.getWindow().getDecorView()).addView((View) view);
            }
        });
    }
}
