// Stand-in for the eID SDK's report record; the reporter only hands it to the log uploader.
package com.didichuxing.security.eid.report;

public class EidLogParam {
}
