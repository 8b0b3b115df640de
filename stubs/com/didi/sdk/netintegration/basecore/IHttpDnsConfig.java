// Stand-in for the net-integration SDK's HTTP DNS config contract (members whose use does not show their meaning keep their scrambled names).
package com.didi.sdk.netintegration.basecore;

import android.content.Context;

import httpdns.HttpDnsOptions;

public interface IHttpDnsConfig {
    /** Whether HTTP DNS is on for this context. */
    boolean isEnabled(Context context);

    int hundredsixtyninexymaon();

    int hundredsixtyninepjvdafsd(Context context);

    /** The options: Apollo name, resolver URL, hosts. */
    HttpDnsOptions getOptions();

    boolean hundredsixtynineymxpzymyc();

    String getUid();

    String hundredsixtynineeurcnd();
}
