// Stand-in for the payment page SDK's result codes of its pages.
package com.fin.pay.pay.model.pay;

public enum FinPaySDKCode {
    Success,
    Cancel,
    Fail
}
