// Stand-in for the third-party login SDK's one-key (carrier number) login base: a platform login like the others.
package com.didi.thirdpartylogin.base.onekey;

import com.didi.thirdpartylogin.base.AbsThirdPartyLoginBase;

public abstract class AbsOneKeyLogin extends AbsThirdPartyLoginBase {
    public AbsOneKeyLogin(String platformId) {
        super(platformId);
    }
}
