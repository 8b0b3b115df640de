// Stand-in for the DRouter SDK's service key: the type (and alias) a value is registered under.
package com.didi.drouter.store;

public class hundredsixtyninexymaon_2<T> {

    public final Class<T> type;
    public final String alias;

    public hundredsixtyninexymaon_2(Class<T> type, String alias) {
        this.type = type;
        this.alias = alias;
    }
}
