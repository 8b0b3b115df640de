package com.didi.sdk.business.view;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.peltelin.driver.other.lang.LanguageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's own screens. Keeps the stack of live screens so that services can find the
 * top one, and carries the screen's busy / flagged state.
 */
public class BaseRawActivity extends FragmentActivity {

    private static final List<BaseRawActivity> STACK = new ArrayList<>();

    private boolean destroyed;
    private boolean busy;
    private boolean flagged;

    /** The most recently started live screen, or null. */
    public static FragmentActivity getTopActivity() {
        synchronized (STACK) {
            for (int i = STACK.size() - 1; i >= 0; i--) {
                BaseRawActivity a = STACK.get(i);
                if (!a.isActivityFinishing() && !a.isActivityDestroyed()) {
                    return a;
                }
            }
        }
        return null;
    }

    /** The oldest live screen (the bottom of the task), used when the top one cannot serve. */
    public static FragmentActivity getFallbackActivity() {
        synchronized (STACK) {
            for (BaseRawActivity a : STACK) {
                if (!a.isActivityFinishing() && !a.isActivityDestroyed()) {
                    return a;
                }
            }
        }
        return null;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // resources in the app's saved language
        super.attachBaseContext(LanguageManager.getInstance().wrapContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (STACK) {
            STACK.add(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The resumed screen becomes the top one.
        synchronized (STACK) {
            STACK.remove(this);
            STACK.add(this);
        }
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        synchronized (STACK) {
            STACK.remove(this);
        }
        super.onDestroy();
    }

    public boolean isActivityFinishing() {
        return isFinishing();
    }

    public boolean isActivityDestroyed() {
        return destroyed || isDestroyed();
    }

    /** Busy while the screen runs a step that must not be interrupted. */
    public boolean isBusy() {
        return busy;
    }

    protected void setBusy(boolean busy) {
        this.busy = busy;
    }

    /** Flagged screens are not to be replaced by navigation (e.g. a blocking prompt is up). */
    public boolean isFlagged() {
        return flagged;
    }

    protected void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }
}
