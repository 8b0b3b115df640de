package com.didi.sdk.keyreport.unity;

import java.io.Serializable;

/**
 * The detail of a reported road event that a report page carries (gr.ReportData); callers only pass it along.
 */
public class EventDetail implements Serializable {
}
