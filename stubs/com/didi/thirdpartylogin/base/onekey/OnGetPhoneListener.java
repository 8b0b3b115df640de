// Stand-in for the third-party login SDK's callback of a (masked) number fetch, and the scene it was asked in.
package com.didi.thirdpartylogin.base.onekey;

public interface OnGetPhoneListener {
    void onGetPhoneFinish();

    void onGetPhoneFailure(String reason);

    void onGetPhoneSuccess(OneKeyPhoneModel model);

    RequestOneKeyScene getScene();
}
