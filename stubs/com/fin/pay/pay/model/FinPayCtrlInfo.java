// Stand-in for the payment page SDK's password control info (JSON from the pay server): whether a password is set or locked, its pages and whether the key must be renewed.
package com.fin.pay.pay.model;

import java.io.Serializable;

public class FinPayCtrlInfo implements Serializable {
    public boolean has_pay_password;
    public boolean is_pay_password_locked;
    public boolean is_need_refresh_key;
    public String display_message;
    public String set_password_url;
    public String forget_password_url;
}
