package order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.didi.sdk.business.api.AppContextProvider;

import z80.ActivityNavigatorImpl;

/** The order module's way in: its router opens an order's page (the serving page of that order). */
public final class OrderModule {

    private static final OrderModule INSTANCE = new OrderModule();

    private final OrderRouter orderRouter = new OrderRouter();

    private OrderModule() {
    }

    public static OrderModule getInstance() {
        return INSTANCE;
    }

    public OrderRouter getOrderRouter() {
        return orderRouter;
    }

    public static final class OrderRouter {
        /** uuid (the travel id) goes along as "travel_id". */
        public void openOrderDetail(String orderId, String uuid, boolean newTask, Bundle extras) {
            Context context = AppContextProvider.getInstance().getAppContext();
            Bundle all = extras != null ? new Bundle(extras) : new Bundle();
            all.putString("travel_id", uuid);
            Intent intent = new ActivityNavigatorImpl().getOrderServingIntent(context, orderId, all);
            context.startActivity(intent);
        }
    }
}
