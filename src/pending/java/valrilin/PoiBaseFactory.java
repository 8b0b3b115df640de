package valrilin;

import android.content.Context;

import com.didi.sdk.util.SystemUtil;

public class PoiBaseFactory {

    public static PoiBaseApi create(Context context) {
        return create(context, false);
    }


    /**
     * Throws on a null context; the API instance is keyed on the application context, not the
     * passed one.
     */
    public static PoiBaseApi create(Context context, boolean isGlobal) {
        if (context == null) {
            throw new RuntimeException("context is null");
        }
        SystemUtil.init(context);
        return PoiBaseApiImpl.getInstance(context.getApplicationContext(), isGlobal);
    }

}
