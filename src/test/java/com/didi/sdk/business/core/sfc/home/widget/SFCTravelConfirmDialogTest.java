package com.didi.sdk.business.core.sfc.home.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.broadorder.view.BroadOrderActivity;
import com.didi.sdk.business.core.sfc.R;
import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SFCTravelConfirmDialogTest {

    /**
     * The confirm dialog opens over the top screen with the preselected car and, with no seat count given,
     * the largest count; a tapped count replaces it, and confirming hands the car, the count and their
     * display text to the listener and closes the dialog.
     */
    @Test
    public void confirmingHandsTheChosenCarAndSeatsToTheListener() {
        ActivityController<BroadOrderActivity> controller = Robolectric.buildActivity(BroadOrderActivity.class).setup();
        ConfirmInfo info = new ConfirmInfo();
        info.setCarItems(Arrays.asList(car("c1", "Sedan"), car("c2", "Van")));
        ConfirmInfo.SeatInfo seats = new ConfirmInfo.SeatInfo();
        seats.setCount(3);
        info.setSeatInfo(seats);
        List<String> chosen = new ArrayList<>();

        SFCTravelConfirmDialog.Companion.show(info, car("c2", "Van"), null, null,
                (carItem, seatItem, display) -> chosen.add(carItem.getCarItem().getCarId() + "/" + seatItem.getCount() + "/" + display));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = controller.get().getSupportFragmentManager().getFragments().get(0);
        RecyclerView seatList = laidOut(dialog.requireView().findViewById(R.id.rv_seat_list));
        RecyclerView carList = laidOut(dialog.requireView().findViewById(R.id.rv_car_list));
        assertEquals(3, seatList.getChildCount());
        assertTrue(seatList.getChildAt(2).isSelected());
        assertTrue(carList.getChildAt(1).isSelected());

        seatList.getChildAt(0).performClick();
        dialog.requireView().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("c2/1/Van·1 passengers"), chosen);
        assertFalse(dialog.isAdded());
        controller.pause().stop().destroy();
    }

    /** A dialog open while its screen is re-created goes away (its content and listener are gone) instead of failing. */
    @Test
    public void aDialogOpenWhenItsScreenIsRecreatedGoesAway() {
        ActivityController<BroadOrderActivity> controller = Robolectric.buildActivity(BroadOrderActivity.class).setup();
        SFCTravelConfirmDialog.Companion.show(new ConfirmInfo(), null, null, null, (carItem, seatItem, display) -> { });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("SFCTravelConfirmDialog#0") != null);

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, controller.get().getSupportFragmentManager().findFragmentByTag("SFCTravelConfirmDialog#0"));
        controller.pause().stop().destroy();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    private static ConfirmInfo.CarItem car(String id, String name) {
        ConfirmInfo.CarItem car = new ConfirmInfo.CarItem();
        car.setCarId(id);
        car.setName(name);
        return car;
    }
}
