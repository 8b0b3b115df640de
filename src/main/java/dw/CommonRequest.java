/*
 * Builds a JSON body holding the SDK version and Android release, for the path below.
 */
package dw;

public class CommonRequest {
    public static String path = "sec/risk-gateway/common";

    public static String build(String sdkEdition) {
        return "{\"sdkVersion\":\"" + sdkEdition + "\"" + ",\"clientOS\":\"Android " + android.os.Build.VERSION.RELEASE + "\"}";
    }
}
