package b6;

import android.content.Context;

import java.util.Map;

/**
 * 埋点 SPI
 */
@spiannotation.SpiInterface
public interface LogProvider {

    /**
     * Implementations receive every event; LogManager drops calls whose context is null.
     */
    void log(Context appContext, int type, String eventName, int level,
             String message, Map requestParams);

}
