package biz;

import com.didi.navi.outer.json.DriverRouteParamReq;

/** Which business the driver serves now (the source type that route requests carry). */
public final class DriverSourceConfig {
    private static final DriverSourceConfig INSTANCE = new DriverSourceConfig();

    private volatile DriverRouteParamReq.DriverSourceType sourceType = DriverRouteParamReq.DriverSourceType.SourceTypeDefault;

    public static DriverSourceConfig getInstance() {
        return INSTANCE;
    }

    public void setDriverSourceType(DriverRouteParamReq.DriverSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public DriverRouteParamReq.DriverSourceType getDriverSourceType() {
        return sourceType;
    }
}
