package l90;

import android.app.Application;

import com.didi.sdk.business.api.AppHolder;
import com.didi.sdk.business.api.BusinessContext;
import com.didi.sdk.tools.utils.ktx.AppContextKt;
import com.didi.sdk.util.SystemUtil;

/**
 * Start-up of the tool helpers: each keeps the application context before any of them is used.
 */
public final class ToolsInitializer {

    private ToolsInitializer() {
    }

    public static void init(Application app) {
        AppContextKt.initContext(app);
        SystemUtil.init(app);
        AppHolder.getInstance().setApplication(app);
        BusinessContext.getInstance().attach(app);
    }
}
