package com.didi.sdk.business.core.home.api;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.business.api.LoginInfo;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import gi.TitleBarHeightListener;
import model.AgreementResponse;

/**
 * The agreement a driver signs to join a business (dGetSignAgreementInfo), loaded when a page first observes
 * it and again on {@link #refresh()}; and the pages that follow the business page's title bar height.
 */
public final class SignAgreementRepository {

    public static final String PATH = "dGetSignAgreementInfo";

    private static final SignAgreementRepository INSTANCE = new SignAgreementRepository();

    private final MutableLiveData<AgreementResponse> agreementInfo = new MutableLiveData<AgreementResponse>() {
        @Override
        protected void onActive() {
            if (getValue() == null) {
                refresh();
            }
        }
    };
    private final List<TitleBarHeightListener> listeners = new CopyOnWriteArrayList<>();

    private SignAgreementRepository() {
    }

    public static SignAgreementRepository instance() {
        return INSTANCE;
    }

    public LiveData<AgreementResponse> agreementInfoLiveData() {
        return agreementInfo;
    }

    /** Loads the agreement again; an answer with errno 0 replaces the one held. */
    public void refresh() {
        NetParam param = new NetParam.Builder()
                .setBaseUrl(HostConfig.getInstance().getHost())
                .setPath(PATH)
                .putParam("token", LoginInfo.getInstance().getToken())
                .build();
        NetRequestManager.getInstance().sendRequest(param, new NetRequestCallback<AgreementResponse>() {
            @Override
            public void onReceiveResponse(String id, AgreementResponse response) {
                if (response != null && response.errno == 0) {
                    agreementInfo.postValue(response);
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
            }
        });
    }

    /** The one page that follows the title bar height. */
    public void setListener(@NonNull TitleBarHeightListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    public void addListener(@NonNull TitleBarHeightListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@NonNull TitleBarHeightListener listener) {
        listeners.remove(listener);
    }
}
