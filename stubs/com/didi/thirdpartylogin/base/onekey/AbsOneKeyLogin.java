// Stand-in for the third-party login SDK's one-key (carrier number) login base: a platform login whose number is fetched
// (masked) first and exchanged for a login token; its login type is its channel name.
package com.didi.thirdpartylogin.base.onekey;

import com.didi.thirdpartylogin.base.AbsThirdPartyLoginBase;
import com.didi.thirdpartylogin.base.OneKey;

public abstract class AbsOneKeyLogin extends AbsThirdPartyLoginBase {
    public int iconRes;
    public boolean prefetch;
    public String dataSource;
    public String authInfo;
    public volatile OneKeyPhoneModel phoneModel;
    public volatile boolean isGettingPhone;

    public AbsOneKeyLogin(String platformId) {
        super(platformId);
    }

    public int getIconRes() {
        return iconRes;
    }

    public abstract OneKey getOneKey();

    public abstract String getChannelName();

    public abstract String getLoginText();

    public abstract boolean isSupported();

    public abstract boolean hasPhoneInfo();

    public abstract void preGetPhoneInfo(OnGetPhoneListener listener);

    public abstract void getPhoneInfo(OnGetPhoneListener listener);

    public abstract void setPhoneListener(OnGetPhoneListener listener);

    public abstract void clearPhoneListener();

    @Override
    public String getLoginType() {
        return getChannelName();
    }

    @Override
    public String getProductName() {
        return getLoginText();
    }

    @Override
    public boolean isOneKey() {
        return true;
    }
}
