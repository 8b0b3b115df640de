package com.sdk.address.address;

/** An address request whose parameters are missing or wrong. */
public class AddressException extends Exception {

    public AddressException(String message) {
        super(message);
    }
}
