package bh;

import java.util.HashMap;
import java.util.Map;

/**
 * The push link's parameters: whether the push ticket may be refreshed, and the extra params
 * merged into each push request.
 */
public class PushParams {

    private boolean enabled = true;
    private final Extra extra = new Extra();

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Extra getExtra() {
        return extra;
    }

    public static class Extra {
        private final Map<String, Object> params = new HashMap<>();

        public Map<String, Object> getParams() {
            return params;
        }
    }
}
