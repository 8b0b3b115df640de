// Stand-in for the payment sign SDK's open API (the app calls none of its members).
package com.didi.payment.sign.sdk.open;

public interface ISignApi {
}
