// Stand-in for the domain service SDK's listener: told the new domain suffix and each switch event.
package com.didiglobal.domainservice;

import android.os.Bundle;

public interface IDomainService {
    void onNotifyDomainChanged(String domainSuffix);

    void onNotifyDomainSwitchEvent(int type, Bundle bundle);
}
