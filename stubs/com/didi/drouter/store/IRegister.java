// Stand-in for the DRouter SDK's registration handle: undoes one dynamic registration.
package com.didi.drouter.store;

public class IRegister {

    public final Runnable undo;

    public IRegister(Runnable undo) {
        this.undo = undo;
    }
}
