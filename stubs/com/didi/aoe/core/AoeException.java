// Stand-in for the on-device AI engine's error of a model step.
package com.didi.aoe.core;

public class AoeException extends Exception {
    public AoeException(String message) {
        super(message);
    }
}
