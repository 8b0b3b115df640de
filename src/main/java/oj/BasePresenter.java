package oj;

import android.content.Context;

import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;

/** Presenter of one section of the listen-mode settings: it shows the settings response on its view. */
public abstract class BasePresenter<V extends BaseView> {

    public final Context context;
    public final V view;

    public BasePresenter(Context context, V view) {
        this.context = context;
        this.view = view;
    }

    public abstract void onListenModeResponse(ListenModeResponse response);
}
