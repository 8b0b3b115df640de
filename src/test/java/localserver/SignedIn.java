package localserver;

import com.didi.sdk.business.api.DriverSession;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tests' sign-in: a row of the local server's "drivers" whose token the app's driver session holds. The session
 * outlives the test: a test that signs in signs out when it ends.
 */
public final class SignedIn {
    private SignedIn() {
    }

    public static Map<String, Object> driver(LocalServer server, String token) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("token", token);
        server.state().table("drivers").add(row);
        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000000", token, "u-" + token, "258"));
        return row;
    }
}
