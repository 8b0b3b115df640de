package u1;

import spi.ServiceProvider;

/**
 * H5通道
 */
@ServiceProvider(alias = "H5_PAGE_PROCEDURE", value = Procedure.class)
public class H5PageProcedure extends BaseProcedure {
    @Override
    public String getName() {
        return "H5_PAGE_PROCEDURE";
    }

    @Override
    public String getAlias() {
        return "H5_PAGE_PROCEDURE";
    }

    @Override
    public String getResultEventId() {
        // Only the result event id is specific to this class; the status event id "-2" is shared
        // with other procedures.
        return "13";
    }

    @Override
    public String getStatusEventId() {
        return "-2";
    }

    @Override
    public String getKey() {
        return "h5";
    }
}
