// Stand-in for the map POI-select layer's search session: the id of this run's search session.
package rs;

import java.util.UUID;

public class SearchSession {
    private static final SearchSession INSTANCE = new SearchSession();
    private final String sessionId = UUID.randomUUID().toString();

    public static SearchSession getInstance() {
        return INSTANCE;
    }

    public String getSessionId() {
        return sessionId;
    }
}
