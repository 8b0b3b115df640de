package d70;

import com.didichuxing.security.eid.report.EidLogParam;

import fenbera.EidReporter;

/** Uploads a read's encrypted DID data, under its request id, through the eID report to the risk gateway. */
public final class EidUploader {
    private EidUploader() {
    }

    public static void upload(String encryptedData) {
        EidReporter.getInstance().report(new EidLogParam(EidParams.mreqId, encryptedData));
    }
}
