// Stand-in for the on-device AI engine's error of a model run in its process.
package com.didi.aoe.core;

public class AoeRemoteException extends Exception {
    public AoeRemoteException(String message) {
        super(message);
    }
}
