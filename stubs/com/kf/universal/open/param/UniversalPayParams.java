// Stand-in for the cashier SDK's payment request: the trade, the payer's ticket and the cashier's look.
package com.kf.universal.open.param;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UniversalPayParams {

    /** Cashier theme: 1 light, 2 default. */
    @IntDef({1, 2})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Theme {
    }

    public String outTradeId;
    public int source;
    public int accessKeyId;
    public String outToken;
    public String wxAppId;
    public String tcTerminal;
    public String host;
    @Theme
    public int theme = 2;
}
