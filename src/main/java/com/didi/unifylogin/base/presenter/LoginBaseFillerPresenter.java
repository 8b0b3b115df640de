package com.didi.unifylogin.base.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.view.ability.ILoginBaseFillerFragment;

/**
 * Presenter for filler pages; refreshing moves on to the next filler state after the fragment's
 * current one.
 */
public class LoginBaseFillerPresenter<V extends ILoginBaseFillerFragment> extends LoginBasePresenter<V> implements ILoginBaseFillerPresenter {

    public LoginBaseFillerPresenter(@NonNull V fragment, @NonNull Context context) {
        super(fragment, context);
    }

    @Override
    public void refreshFillerState() {
        // Passing the current state, not null, makes the next state come after this page instead
        // of restarting the flow.
        showState(fragment.getCurrentState());
    }

}
