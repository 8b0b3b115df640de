package briralix;

import java.util.HashMap;
import java.util.Map;

/**
 * The bank-card model's settings, as the engine hands them to the interceptor: whether the valid
 * date is recognised ("valid_date_enable", on unless "0" or false) and which result flags a frame
 * needs for its image to be kept ("save_image_flags", a mask of BriraLixConstants flags; by
 * default a card with a number box).
 */
public class Validator {
    public static final String KEY_VALID_DATE = "valid_date_enable";
    public static final String KEY_SAVE_FLAGS = "save_image_flags";
    public static final int DEFAULT_SAVE_FLAGS = BriraLixConstants.FLAG_CARD_OK | BriraLixConstants.FLAG_CARD_NUM_OK;

    public boolean validDateEnabled = true;
    public int saveFlags = DEFAULT_SAVE_FLAGS;

    public void setConfig(Map<String, Object> config) {
        if (config == null) {
            return;
        }
        Object validDate = config.get(KEY_VALID_DATE);
        if (validDate != null) {
            validDateEnabled = !("0".equals(String.valueOf(validDate)) || "false".equals(String.valueOf(validDate)));
        }
        Object flags = config.get(KEY_SAVE_FLAGS);
        if (flags != null) {
            saveFlags = Integer.parseInt(String.valueOf(flags));
        }
    }

    public Map<String, String> getConfig() {
        Map<String, String> config = new HashMap<>();
        config.put(KEY_VALID_DATE, validDateEnabled ? "1" : "0");
        config.put(KEY_SAVE_FLAGS, String.valueOf(saveFlags));
        return config;
    }

    public boolean isValidDateEnabled() {
        return validDateEnabled;
    }

    /** True when the result code has every flag that keeping the image needs. */
    public boolean checkFlags(int code) {
        return (code & saveFlags) == saveFlags;
    }
}
