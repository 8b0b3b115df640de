// Stand-in for the key-report SDK's server answer to a report: errno (0 = accepted) and the report id.
package com.didi.sdk.keyreport.unity.fromserver;

import java.io.Serializable;

public class ReportResult implements Serializable {
    public int errno;
    public String errmsg;
    public String report_id;
}
