package oj;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;

import java.util.ArrayList;

public abstract class BaseListenModePresenter<V extends ListenModeView> implements ListenModePresenter<V> {
    public V presenter;
    public Context context;
    public Fragment fragment;
    public ArrayList<ListenModePresenter> children;
    /**
     * Time of the last click in milliseconds, as used by isRapidCall.
     */
    public long lastClickTime;

    public BaseListenModePresenter(Context context, V presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void addChild(final ListenModePresenter presenter) {
        if (children == null) {
            children = new ArrayList<ListenModePresenter>();
        }
        children.add(presenter);
    }


    @Override
    public void attach(final Fragment fragment, ListenModeResponse response) {
        // The fragment is stored first, so handleResponse can already start activities through it.
        this.fragment = fragment;
        handleResponse(response);
        if (children != null) {
            for (ListenModePresenter child : children) {
                child.attach(fragment, response);
            }
        }
    }

    /**
     * 返回值表示是否是快速点击
     */
    public boolean isRapidCall() {
        // Every call resets the timer, even a rapid one. So steady taps under 1000 ms apart all
        // count as rapid: with clicks at 0, 800 and 1600 ms, the last two are rapid.
        boolean result = System.currentTimeMillis() - lastClickTime < 1000;
        lastClickTime = System.currentTimeMillis();
        return result;
    }

    public void startActivitySafely(Intent intent, int requestCode) {
        // Skips the launch when the fragment is detached or its activity is finishing.
        if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles no results itself; every result goes to all children, whatever
        // the request code.
        if (children != null) {
            for (ListenModePresenter child : children) {
                child.onActivityResult(requestCode,resultCode,data);
            }
        }
    }
}
