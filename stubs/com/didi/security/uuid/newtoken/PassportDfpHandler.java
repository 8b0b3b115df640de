// Stand-in for the security SDK's device-fingerprint upload for passport tokens: keeps each request it is given.
package com.didi.security.uuid.newtoken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PassportDfpHandler {

    private static final List<String> REQUESTS = new ArrayList<>();

    public static void handle(String collectData, JSONObject extra, int flags) {
        synchronized (REQUESTS) {
            REQUESTS.add(collectData + "|" + extra + "|" + flags);
        }
    }

    public static List<String> requests() {
        synchronized (REQUESTS) {
            return new ArrayList<>(REQUESTS);
        }
    }
}
