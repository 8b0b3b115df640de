// Stand-in for the payment page SDK's password encryption key, as the server sends it (JSON): the key and when it expires.
package com.fin.pay.pay.model;

import java.io.Serializable;

public class FinPayEncKey implements Serializable {
    public String key_id;
    public String public_key;
    /** Expiry time in ms since the epoch, as a decimal string. */
    public String key_expire_time;
}
