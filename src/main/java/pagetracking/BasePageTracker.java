package pagetracking;

import com.didi.sdk.business.api.PageTypeApi;

/** Base of the app's page tracker. */
public abstract class BasePageTracker implements PageTypeApi {
}
