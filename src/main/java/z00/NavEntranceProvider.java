package z00;

import android.content.Context;

import com.didichuxing.map.maprouter.sdk.base.IHeatNavEntrance;
import com.didichuxing.map.maprouter.sdk.base.NavRouter;

/**
 * description : 外置导航入口
 */
@t00.ServiceInterface
public interface NavEntranceProvider {
    /**
     * Returns the navigator bound to the given context, so callers should not cache one across
     * contexts.
     */
    NavRouter.Navigator getNavigator(Context context);

    IHeatNavEntrance getEntrance();
}
