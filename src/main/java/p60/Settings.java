package p60;

import java.util.ArrayList;
import java.util.List;

public interface Settings {
    List<String> getItems();

    boolean isEnabled();

    boolean isAllowed();

    /**
     * Defaults: an empty list that is new on each call, disabled, yet allowed.
     */
    Settings NONE = new Settings() {
        @Override
        public List<String> getItems() {
            return new ArrayList<String>();
        }

        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public boolean isAllowed() {
            // Allowed even though isEnabled() returns false, so callers should check isEnabled
            // separately.
            return true;
        }
    };
}
