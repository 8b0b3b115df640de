// Stand-in for the Conceal crypto library (cipher could not be set up).
package com.facebook.crypto.exception;

public class CryptoInitializationException extends Exception {
    public CryptoInitializationException(Throwable cause) {
        super(cause);
    }
}
