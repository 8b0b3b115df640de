// Stand-in for the Conceal crypto library (key chain failure).
package com.facebook.crypto.exception;

public class KeyChainException extends Exception {
    public KeyChainException(String message, Throwable cause) {
        super(message, cause);
    }
}
