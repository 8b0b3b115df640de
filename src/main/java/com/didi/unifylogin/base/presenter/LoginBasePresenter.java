package com.didi.unifylogin.base.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.manager.LoginFillerFragmentManager;
import com.didi.unifylogin.base.manager.LoginFragmentManager;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.LoginActionParam;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;
import com.didi.unifylogin.base.view.ability.ILoginBaseFragment;
import com.didi.unifylogin.country.CountryManager;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

/**
 * Base login presenter. The messenger comes from the fragment once, at construction, so a fragment
 * that returns null leaves the scene stuck at SCENE_LOGIN.
 */
public class LoginBasePresenter<V extends ILoginBaseFragment> implements ILoginBasePresenter {
    public V fragment;
    public FragmentMessenger messenger;
    public Context context;
    public String TAG = getClass().getSimpleName();

    public LoginBasePresenter(@NonNull V fragment, @NonNull Context context) {
        this.fragment = fragment;
        this.context = context;
        // The fragment field is assigned first because createMessenger reads it.
        this.messenger = createMessenger();
    }

    @Override
    public LoginScene getScene() {
        if (messenger != null) {
            return messenger.getScene();
        }
        return LoginScene.SCENE_LOGIN;
    }

    @Override
    public void onStart() {

    }

    /**
     * 取下一个填充页state并展示对应页面
     */
    @Override
    public void showState(LoginState loginState) {
        LoginState targetState;
        LoginState nextState = LoginFillerFragmentManager.getNextFillerState(loginState);
        if (nextState != null) {
            // This uses messenger without a null check, unlike getScene, so it needs a non-null
            // messenger whenever a next state exists.
            if (messenger.getScene() == LoginScene.SCENE_PWD_LOGIN
                    && LoginState.STATE_SET_PWD == nextState) {
                // In password login a set-password step is shown as the pre-set-password page
                // instead.
                targetState = LoginState.STATE_PRE_SET_PWD;
            } else {
                targetState = nextState;
            }

            // applyState resets back navigation to false, so setCanGoBack below must come after
            // it.
            applyState(targetState);

            // Back is allowed only when advancing from an existing page, or always in the
            // forgot-password scene; a fresh start from null otherwise cannot go back.
            if (loginState != null || messenger.getScene() == LoginScene.SCENE_FORGETPWD) {
                fragment.setCanGoBack(true);
            }
        } else {
            // When no filler state remains, the whole flow ends.
            fragment.onFlowFinish(-1);
        }
    }

    @Override
    public void setScene(LoginScene scene) {
        // A null scene is ignored and the current one stays.
        if (scene == null) {
            return;
        }

        if (messenger != null) {
            messenger.setScene(scene);
        }
    }

    public FragmentMessenger createMessenger() {
        if (fragment != null) {
            return fragment.getMessenger();
        }
        return null;
    }

    @Override
    public void applyState(LoginState loginState) {
        LoginFragmentManager.switchState(fragment.getCurrentState(), loginState, fragment);
        fragment.setCanGoBack(false);
    }

    @Override
    public void handleLoginSuccess(BaseLoginSuccessResponse response) {
        // A response country that is not in the known list leaves the current country unchanged.
        CountryListResponse.CountryRule rule = CountryManager.getInstance().getCountryById(response.countryId); //更新前缀
        if (rule != null) {
            CountryManager.getInstance().setCurrentCountry(rule);
        }
        // Login info is stored before actions are requested because the request reads the token
        // and uid from the store.
        LoginStore.getInstance().saveLoginInfo(response, messenger); //保存信息
        if (!fragment.needRefreshActions()) {
            fragment.onFlowFinish(-1);
        } else {
            fragment.showLoading(null);

            LoginActionParam param = new LoginActionParam(context, getSceneCode())
                    .setToken(LoginStore.getInstance().getToken());
            param.setUid(LoginStore.getInstance().getUid());
            LoginModel.getNet(context).requestActions(param, new RpcService.Callback<ActionResponse>() {
                @Override
                public void onSuccess(ActionResponse response) {
                    // Only errno 0 counts as success; any other response, or a null one, ends the
                    // flow rather than showing pages.
                    if (response != null && response.errno == 0) {
                        // 获取page数据成功
                        LoginFillerFragmentManager.setActions(response.actions); //更新数据
                        // Refreshing after new actions restarts the filler sequence from the first
                        // state.
                        refresh();
                    } else {
                        fragment.onFlowFinish(-1);
                    }
                }

                @Override
                public void onFailure(IOException e) {
                    fragment.onFlowFinish(-1);
                    e.printStackTrace();
                }
            });
        }
    }

    @Override
    public int getSceneCode() {
        return getScene().getCode();
    }

    @Override
    public void refresh() {
        // A null state asks for the first filler state of the current action list.
        showState(null);
    }

}
