package j60;

import android.content.Context;
import android.os.Bundle;

import com.didiglobal.domainservice.IDomainService;

import k60.DomainLog;
import s00.ServiceFinder;
import t00.ServiceAlias;

import java.util.LinkedHashMap;
import java.util.Map;

public class DomainServiceManager {

    public static DomainServiceManager instance = new DomainServiceManager();

    /**
     * Insertion order is kept, so services are notified in the order ServiceFinder returned them.
     */
    public Map<String, IDomainService> services = new LinkedHashMap<>();

    public static DomainServiceManager getInstance() {
        return instance;
    }

    /**
     * Iteration is unsynchronized; services must not be added while an event is dispatched.
     */
    public void notifySwitchEvent(int event, Bundle bundle) {
        for (String key : services.keySet()) {
            services.get(key).onNotifyDomainSwitchEvent(event, bundle);
        }
    }

    public void onBeforeDomainChange(Bundle bundle) {
        // Notify subscriber service
        notifySwitchEvent(DomainEvent.EVENT_BEFORE_DOMAIN_CHANGE, bundle);
    }

    /**
     * Every service gets the new suffix before any receives the after-change event; the context
     * and saved suffix are not touched here.
     */
    public final void applyDomainChange(Context context,
                                   String domainSuffix, Bundle bundle) {

        // Notify subscriber service
        notifyAllServices(domainSuffix);

        notifySwitchEvent(DomainEvent.EVENT_AFTER_DOMAIN_CHANGE, bundle);
    }

    public void notifyService(String domainSuffix, String name) {
        if (services.containsKey(name)) {
            services.get(name).onNotifyDomainChanged(domainSuffix);
        }

    }

    public void notifyAllServices(String domainSuffix) {
        for (String key : services.keySet()) {
            services.get(key).onNotifyDomainChanged(domainSuffix);
        }
    }

    /**
     * Delegates validation, so a null or empty value returns false without saving.
     */
    public boolean saveSuffix(Context context, String value) {
        return DomainSuffix.updateSuffix(context, value);

    }

    public String getSuffix(Context context) {
        return DomainSuffix.getSuffix(context);
    }

    public String getSuffix(Context context, String defaultValue) {
        return DomainSuffix.readSuffix(context, defaultValue);
    }

    /**
     * Services without an alias get "unknown" plus their discovery position, e.g. the third found
     * becomes "unknown2". Two services with the same alias keep only the later one.
     */
    public void loadServices() {
        int index = 0;
        for (IDomainService service : ServiceFinder.find(IDomainService.class)) {
            DomainLog.log("found domainservice: " + service);
            ServiceAlias aliasAnnotation = service.getClass().getAnnotation(ServiceAlias.class);
            String key;
            if (aliasAnnotation != null) {
                key = aliasAnnotation.alias();
            } else {
                key = "unknown" + index;
            }
            // Calling this again re-puts aliased services and can add duplicate "unknown" keys
            // with new indexes.
            services.put(key, service);
            index++;
        }
    }

}
