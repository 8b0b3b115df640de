// Stand-in for the sign-in SDK's sign-out: forgets the account and tells the host's sign-out listeners.
package com.didi.unifylogin.externalfunction;

import android.content.Context;

import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginLog;

public class LoginOutManager {

    public void logout(Context context) {
        LoginLog.log("logout");
        LoginStore.getInstance().clear();
        for (LoginListeners.LoginOutListener listener : ListenerManager.getLoginOutListeners()) {
            listener.onSuccess();
        }
    }
}
