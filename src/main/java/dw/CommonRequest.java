package dw;

import s40.SystemInfo;

public class CommonRequest {
    public static String path = "sec/risk-gateway/common";

    public static String build(String sdkEdition) {
        return "{\"sdkVersion\":\"" + sdkEdition + "\"" + ",\"clientOS\":\"Android " + SystemInfo.getCountry() + "\"}";
    }
}
