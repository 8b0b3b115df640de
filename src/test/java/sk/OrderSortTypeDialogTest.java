package sk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.core.broadorder.view.BroadOrderActivity;
import com.didi.sdk.business.core.orderselector.R;
import com.didi.sdk.business.core.orderselector.model.OrderSelectorSortType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderSortTypeDialogTest {

    /**
     * The sort picker lists the sort types; confirming closes it and hands the picked type and its index
     * to the listener.
     */
    @Test
    public void confirmingHandsThePickedSortTypeToTheListener() {
        ActivityController<BroadOrderActivity> controller = Robolectric.buildActivity(BroadOrderActivity.class).setup();
        List<Object[]> picked = new ArrayList<>();
        OrderSortTypeDialog dialog = OrderSortTypeDialog.Companion.showDialog(
                controller.get().getSupportFragmentManager(),
                Arrays.asList(sortType("Nearest first"), sortType("Highest fare first")),
                (item, index) -> picked.add(new Object[]{item.text, index}));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dialog.numberPickers.size());
        assertEquals("Highest fare first", dialog.numberPickers.get(0).getDisplayedValues()[1]);

        dialog.setSelection(1);
        dialog.requireView().findViewById(R.id.confirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, picked.size());
        assertEquals("Highest fare first", picked.get(0)[0]);
        assertEquals(1, picked.get(0)[1]);
        assertFalse(dialog.isAdded());
        controller.pause().stop().destroy();
    }

    private static OrderSelectorSortType sortType(String text) {
        OrderSelectorSortType type = new OrderSelectorSortType();
        type.text = text;
        return type;
    }
}
