package data;

import android.content.Context;

import java.util.Map;

import v50.UpgradeParamHelper;

/** The upgrade check's params, as v50.UpgradeParamHelper collects them. */
public class ParamsBuilder {

    public static final ParamsBuilder INSTANCE = new ParamsBuilder();

    public static ParamsBuilder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        UpgradeParamHelper.getInstance().init(context);
    }

    public Map<String, String> buildParams(boolean immediately) {
        return UpgradeParamHelper.getInstance().getParams(immediately);
    }
}
