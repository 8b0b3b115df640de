package com.didi.unifylogin.base.presenter;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.utils.LoginState;

/**
 * Shared contract for login presenters: scene handling, state switching and the post-login flow.
 */
public interface ILoginBasePresenter {

    void showState(LoginState state);

    void handleLoginSuccess(BaseLoginSuccessResponse successResponse);

    LoginScene getScene();

    void setScene(LoginScene scene);

    void applyState(LoginState state);

    int getSceneCode();

    void refresh();

    void onStart();
}
