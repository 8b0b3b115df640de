package mapapi;

import com.didi.common.map.model.throwable.MapNotExistApiException;

public class MapExceptions {
    /**
     * Both handlers do nothing; handle declares the checked exception but never rethrows it.
     */
    public static void handle(MapNotExistApiException exception) throws MapNotExistApiException {
        // intentionally left empty
    }

    public static void handleQuietly(MapNotExistApiException e) {
        // intentionally left empty
    }
}
