package oj;

import android.content.Context;

/**
 * 由View创建对应的Presenter
 */
public interface ListenModeView<P extends ListenModePresenter> {
    /**
     * The view creates its own presenter, given a context.
     */
    P createPresenter(Context context);
}
