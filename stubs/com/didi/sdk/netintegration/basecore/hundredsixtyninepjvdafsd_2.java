// Stand-in for the net-integration SDK's HTTP DNS config contract (members under the names the app implements).
package com.didi.sdk.netintegration.basecore;

import android.content.Context;

import httpdns.HttpDnsOptions;

public interface hundredsixtyninepjvdafsd_2 {
    /** Whether HTTP DNS is on for this context. */
    boolean hundredsixtyninepeuprxs(Context context);

    int hundredsixtyninexymaon();

    int hundredsixtyninepjvdafsd(Context context);

    /** The options: Apollo name, resolver URL, hosts. */
    HttpDnsOptions hundredsixtyninelzbzc();

    boolean hundredsixtynineymxpzymyc();

    String getUid();

    String hundredsixtynineeurcnd();
}
