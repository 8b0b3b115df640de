// Stand-in for the sign-in SDK's page contract that its presenters drive.
package com.didi.unifylogin.base.view.ability;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.utils.LoginState;

public interface ILoginBaseFragment {
    FragmentMessenger getMessenger();

    LoginState getCurrentState();

    /** Shows the page of state. */
    void showPage(LoginState state);

    void setCanGoBack(boolean canGoBack);

    boolean needRefreshActions();

    void showLoading(String text);

    /** The sign-in flow ended; result is passed on to the host. */
    void onFlowFinish(int result);
}
