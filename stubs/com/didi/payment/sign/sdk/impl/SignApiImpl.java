// Stand-in for the payment sign SDK's open API implementation (the app calls none of its members).
package com.didi.payment.sign.sdk.impl;

import com.didi.payment.sign.sdk.open.ISignApi;

public class SignApiImpl implements ISignApi {
}
