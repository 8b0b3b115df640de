// Stand-in for the map POI-select layer's search session: one id per session, a new one on each start.
package rs;

import java.util.UUID;

public class SearchSession {
    private static final SearchSession INSTANCE = new SearchSession();
    private String sessionId = UUID.randomUUID().toString();

    public static SearchSession getInstance() {
        return INSTANCE;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void start() {
        sessionId = UUID.randomUUID().toString();
    }
}
