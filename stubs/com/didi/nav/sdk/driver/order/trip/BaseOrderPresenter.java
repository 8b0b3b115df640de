// Stand-in for the navigation SDK's order presenter: its context and order stage, the view and parent it is
// attached to, and the order data source, which is active only while the presenter runs.
package com.didi.nav.sdk.driver.order.trip;

import com.didi.nav.sdk.core.SdkContext;

public class BaseOrderPresenter<V> implements BaseOrderContract.Presenter {
    /** The order data this presenter reads (updates flow only while active). */
    public static class DataSource {
        private boolean active;

        public void setActive(boolean active) {
            this.active = active;
        }

        public boolean isActive() {
            return active;
        }
    }

    public final SdkContext context;
    public final int stage;
    public final DataSource dataSource = new DataSource();
    public Object view;
    public BaseOrderContract.Presenter parent;
    public boolean started;

    public BaseOrderPresenter(SdkContext context, int stage) {
        this.context = context;
        this.stage = stage;
    }

    public void attach(BaseOrderContract.Presenter presenter) {
        parent = presenter;
    }

    public void setView(Object view) {
        this.view = view;
    }

    public Object getView() {
        return view;
    }

    public void onStart() {
        started = true;
    }

    public void onStop() {
        started = false;
        dataSource.setActive(false);
    }
}
