package app.service;

import android.app.Activity;

import com.didi.sdk.business.api.BusinessConfig;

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
}
