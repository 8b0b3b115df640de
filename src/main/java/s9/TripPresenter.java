package s9;

import com.didi.nav.sdk.core.SdkContext;
import com.didi.nav.sdk.driver.order.trip.BaseOrderContract;
import com.didi.nav.sdk.driver.order.trip.BaseOrderPresenter;

public class TripPresenter extends BaseOrderPresenter<TripContract.View> implements TripContract.Presenter {
    public TripPresenter(SdkContext context) {
        // Passes the fixed value 1 to BaseOrderPresenter alongside the context.
        super(context, 1);
    }

    @Override
    public void attach(BaseOrderContract.Presenter presenter) {
        super.attach(presenter);
    }

    @Override
    public TripContract.View getView() {
        // Casts the inherited view field; fails with ClassCastException if another view type was
        // set.
        return (TripContract.View) view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Activates the data source only after the base start logic has run.
        dataSource.setActive(true);
    }

}
