package s90;

import com.didi.sdk.business.api.ConfigCenter;
import com.didi.sdk.tools.widgets.graystyle.GreyStyleManager;

/**
 * Grey style switch: the toggle "hhdriver_grey_style" of the app's switch store (off when
 * unset), until a fetched value replaces it.
 */
public final class GreyConfig implements GreyStyleManager.Config {

    public static final String TOGGLE_NAME = "hhdriver_grey_style";

    private static final GreyConfig INSTANCE = new GreyConfig();

    private volatile Boolean fetched;

    private GreyConfig() {
    }

    public static GreyConfig getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isGreyEnabled() {
        Boolean value = fetched;
        return value != null ? value : ConfigCenter.toggles().get(TOGGLE_NAME).isEnabled();
    }

    @Override
    public void setGreyEnabled(boolean enabled) {
        fetched = enabled;
    }
}
