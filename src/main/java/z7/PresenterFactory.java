package z7;

import android.content.Context;

import com.didichuxing.map.maprouter.sdk.base.SceneParams;

/**
 * Returning null is allowed; dispatchers then store nothing and return null.
 */
public interface PresenterFactory {
    biz.BusinessPresenter create(Context context, SceneParams params);
}
