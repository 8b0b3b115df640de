// Stand-in for the DRouter SDK's service key: the type (and alias) a value is registered under.
package com.didi.drouter.store;

public class ServiceKey<T> {

    public final Class<T> type;
    public final String alias;

    public ServiceKey(Class<T> type, String alias) {
        this.type = type;
        this.alias = alias;
    }
}
