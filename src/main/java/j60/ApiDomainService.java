package j60;

import android.os.Bundle;

import com.didiglobal.domainservice.IDomainService;

import k60.DomainLog;
import t00.ServiceAlias;

/**
 * Registered under the alias "globalapi", which DomainServiceManager.loadServices uses as its map
 * key.
 */
@ServiceAlias(alias = "globalapi", value = IDomainService.class)
public class ApiDomainService implements IDomainService {

    @Override
    public void onNotifyDomainChanged(String domainSuffix) {
        DomainLog.log("ApiDomainService receive doman changed() domainSuffix = " + domainSuffix);
    }

    /**
     * Switch events are ignored here; only suffix changes are logged.
     */
    @Override
    public void onNotifyDomainSwitchEvent(int type, Bundle bundle) {
    }
}
