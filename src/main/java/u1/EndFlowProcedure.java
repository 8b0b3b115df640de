package u1;

import spi.ServiceProvider;

/**
 * 结束流程通道
 */
@ServiceProvider(alias = "END_FLOW_PROCEDURE", value = Procedure.class)
public class EndFlowProcedure extends BaseProcedure{

    @Override
    public String getResultEventId() {
        // Result event id "15"; status reuses the shared "-2".
        return "15";
    }

    @Override
    public String getName() {
        return "END_FLOW_PROCEDURE";
    }

    @Override
    public String getStatusEventId() {
        return "-2";
    }

    @Override
    public String getAlias() {
        return "END_FLOW_PROCEDURE";
    }

    @Override
    public String getKey() {
        return "endFlow";
    }
}
