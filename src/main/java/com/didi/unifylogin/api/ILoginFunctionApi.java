package com.didi.unifylogin.api;

import com.didi.unifylogin.externalfunction.IExternalFunction;
import com.didi.unifylogin.listener.LoginListeners;

/**
 * Registration of callbacks; the single-value setters replace the previous listener, while the
 * add/remove pairs keep several at once.
 */
public interface ILoginFunctionApi extends IExternalFunction {

    /**
     * 设置登录拦截器
     *
     * @param loginInterceptor
     */
    void setLoginInterceptor(LoginListeners.LoginInterceptor loginInterceptor);

    /**
     * 设置waLogin回调
     *
     * @param waListener
     */
    void setWhatsAppListener(LoginListeners.WhatsAppListener waListener);

    /**
     * 设置登录加载动画接口
     *
     * @param loadingViewListener
     */
    void setLoadingViewListener(LoginListeners.LoadingViewListener loadingViewListener);

    /**
     * 设置自定义状态页Fragment
     *
     * @param customStateFragmentListener
     */
    void setCustomStateFragment(LoginListeners.CustomStateFragment customStateFragmentListener);

    /**
     * 设置Ticket刷新失败监听
     *
     * @param invalidListener
     */
    void setRefreshTicketInvalidListener(LoginListeners.RefreshTicketInvalidListener invalidListener);

    /**
     * 设置获取参数监听
     *
     * @param getParamsListener
     */
    void setGetParamsListener(LoginListeners.GetParamsListener getParamsListener);

    /**
     * 清除所有监听接口
     */
    void clearListeners();

    /**
     * Each add call should be matched by a remove, or the listener stays registered after its
     * owner is gone.
     */
    void addTokenListener(LoginListeners.TokenListener tokenListener);

    void removeTokenListener(LoginListeners.TokenListener tokenListener);

    void addLoginOutListener(LoginListeners.LoginOutListener loginOutListener);

    void removeLoginOutListener(LoginListeners.LoginOutListener loginOutListener);

    void addLoginListener(LoginListeners.LoginListener loginListener);

    void removeLoginListener(LoginListeners.LoginListener loginListener);

    void addLoginJumpListener(LoginListeners.LoginJumpListener loginJumpListener);

    void removeLoginJumpListener(LoginListeners.LoginJumpListener loginListener);

    void addBizLoginListener(LoginListeners.BizLoginListener bizLoginListener);

    void removeBizLoginListener(LoginListeners.BizLoginListener bizLoginListener);
}
