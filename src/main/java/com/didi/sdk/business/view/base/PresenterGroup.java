package com.didi.sdk.business.view.base;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * A presenter holding child presenters: every lifecycle call reaches the group and then each child
 * in the order they were added. A child added late is brought up to the group's current state.
 */
public class PresenterGroup<V> extends IPresenter<V> {

    protected final Bundle parameter;
    protected final List<IPresenter> children = new ArrayList<>();
    private int state = STATE_NEW;
    private Bundle savedState;

    public PresenterGroup(Context context) {
        this(context, null);
    }

    public PresenterGroup(Context context, Bundle parameter) {
        super(context);
        this.parameter = parameter;
    }

    public Bundle getParameter() {
        return parameter;
    }

    public void addPresenter(IPresenter child) {
        if (child == null || children.contains(child)) {
            return;
        }
        children.add(child);
        if (state == STATE_DESTROYED) {
            return;
        }
        if (state >= STATE_CREATED) {
            child.onCreate(savedState);
        }
        if (state >= STATE_STARTED) {
            child.onStart();
        }
        if (state >= STATE_RESUMED) {
            child.onResume();
        }
    }

    /** Removes a child; it is taken down through the calls it still needs. */
    public void removePresenter(IPresenter child) {
        if (child == null || !children.remove(child)) {
            return;
        }
        if (state >= STATE_RESUMED && state != STATE_DESTROYED) {
            child.onPause();
        }
        if (state >= STATE_STARTED && state != STATE_DESTROYED) {
            child.onStop();
        }
        if (state >= STATE_CREATED && state != STATE_DESTROYED) {
            child.onDestroy();
        }
    }

    public List<IPresenter> getPresenters() {
        return new ArrayList<>(children);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        state = STATE_CREATED;
        for (IPresenter child : getPresenters()) {
            child.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        state = STATE_STARTED;
        for (IPresenter child : getPresenters()) {
            child.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        state = STATE_RESUMED;
        for (IPresenter child : getPresenters()) {
            child.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        state = STATE_STARTED;
        for (IPresenter child : getPresenters()) {
            child.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        state = STATE_CREATED;
        for (IPresenter child : getPresenters()) {
            child.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        state = STATE_DESTROYED;
        List<IPresenter> list = getPresenters();
        children.clear();
        for (IPresenter child : list) {
            child.onDestroy();
        }
    }

    /** Offers the back press to the children, last added first. */
    @Override
    public boolean onBackPressed() {
        List<IPresenter> list = getPresenters();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).onBackPressed()) {
                return true;
            }
        }
        return super.onBackPressed();
    }
}
