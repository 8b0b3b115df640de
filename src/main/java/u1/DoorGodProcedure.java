package u1;

import spi.ServiceProvider;

/**
 *  DoorGod通道
 */
@ServiceProvider(alias = "DOORGOD_SDK_PROCEDURE", value = Procedure.class)
public class DoorGodProcedure extends BaseProcedure {

    @Override
    public String getResultEventId() {
        // Result event id "9"; status event id is "10".
        return "9";
    }

    @Override
    public String getName() {
        // The name "DOORGOD" differs from the alias, which matches the ServiceProvider alias.
        return "DOORGOD";
    }

    @Override
    public String getStatusEventId() {
        return "10";
    }

    @Override
    public String getAlias() {
        return "DOORGOD_SDK_PROCEDURE";
    }

    @Override
    public String getKey() {
        return "doorGod";
    }
}
