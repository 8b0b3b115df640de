package u1;

import spi.ServiceProvider;

/**
 *  原生页面通道
 */
@ServiceProvider(alias = "NATIVE_PAGE_PROCEDURE", value = Procedure.class)
public class NativePageProcedure extends BaseProcedure {

    @Override
    public String getName() {
        return "NATIVE_PAGE_PROCEDURE";
    }

    @Override
    public String getAlias() {
        return "NATIVE_PAGE_PROCEDURE";
    }

    @Override
    public String getResultEventId() {
        // Result event id is specific to this class; status reuses the shared "-2".
        return "14";
    }

    @Override
    public String getStatusEventId() {
        return "-2";
    }

    @Override
    public String getKey() {
        return "native";
    }
}
