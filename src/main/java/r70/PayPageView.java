package r70;

import androidx.annotation.DrawableRes;

import com.fin.pay.pay.view.errorstate.FinPayErrorStateView;

import k70.ErrorInfo;

/**
 * Page frame showing the title, an error state with a retry hook, progress, and the content area.
 */
public interface PayPageView extends ViewProvider{

    void showTitle(String title);

    void showErrorState(int errno, String errmsg, FinPayErrorStateView.RetryListener retryListener);

    void hideErrorState();

    void setErrorInfo(ErrorInfo errorInfo);

    void showProgress();

    void setBackAble(boolean backAble);

    void setCloseDrawable(@DrawableRes int closeDrawable);

    void showContent();
}
