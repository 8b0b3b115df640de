// Stand-in for the DRouter SDK's generated router proxy: makes instances of one registered class.
package com.didi.drouter.store;

public interface IRouterProxy {

    /**
     * A new instance made through the constructor whose parameters take the arguments.
     */
    Object newInstance(Object... args);
}
