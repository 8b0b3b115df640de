package app.service;

import android.app.Activity;

import com.didi.sdk.business.api.BusinessConfig;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessServiceProvider;

import service.ListenCardApi;

import java.util.ArrayList;

/**
 * The business service that {@link ServiceFacade} forwards to; its implementation is registered
 * in META-INF/services/app.service.ServiceApi.
 */
public interface ServiceApi {

    Config getConfig();

    void start(Activity activity);

    boolean isActive();

    String getName();

    void addListener(Listener listener);

    void refresh();

    void update(Target target, boolean animated);

    void removeListener(Listener listener);

    BusinessConfig.Settings getSettings();

    void open(Activity activity, int action);

    String getTitle();

    ArrayList<Listener> getList();

    void clear();

    boolean isEnabled();

    void setCount(int count);

    void close();

    void setTarget(String type);

    /** True while the driver is on this business's order-filter page (orders are not listened to). */
    boolean isOnFilterOrderPage();

    /** Names this business's fragments for tracking; null for others. */
    BroadOrderBusinessServiceProvider.PageNameResolver getPageNameResolver();

    /** Page type of this business's screens for tracking; null for others. */
    BroadOrderBusinessServiceProvider.PageTypeResolver getPageTypeResolver();

    /** Requests the listen cards again (refresh: ask the server anew); the result goes to the callback. */
    void request(ListenCardApi.Callback callback, boolean refresh);
}
