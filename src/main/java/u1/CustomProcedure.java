package u1;

/**
 *  自定义通道
 */
public class CustomProcedure extends BaseProcedure {
    public final String alias;

    /**
     * One string serves as name, alias and key, so any value passed in is reported as all three.
     */
    public CustomProcedure(String alias) {
        this.alias = alias;
    }

    @Override
    public String getName() {
        return alias;
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public String getResultEventId() {
        // Result event id "-1"; status event id "-2" is also used by other procedures.
        return "-1";
    }

    @Override
    public String getStatusEventId() {
        return "-2";
    }

    @Override
    public String getKey() {
        return alias;
    }
}
