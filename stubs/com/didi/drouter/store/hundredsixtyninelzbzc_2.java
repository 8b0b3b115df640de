// Stand-in for the DRouter SDK's registration handle: undoes one dynamic registration.
package com.didi.drouter.store;

public class hundredsixtyninelzbzc_2 {

    public final Runnable undo;

    public hundredsixtyninelzbzc_2(Runnable undo) {
        this.undo = undo;
    }
}
