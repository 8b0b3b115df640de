package bh;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters the push service connects with: on/off and the extra connection params.
 */
public class BubbleBitmapParams {
    public boolean enabled = true;
    public final Map<String, Object> extra = new HashMap<>();
}
