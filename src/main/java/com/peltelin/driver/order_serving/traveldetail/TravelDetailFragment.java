package com.peltelin.driver.order_serving.traveldetail;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** The travel detail page of an order, shown over the screen that opens it. */
public class TravelDetailFragment extends Fragment {

    public static final String PARAMS_OID = "params_oid";
    public static final String PARAMS_TRAVEL_ID = "params_travel_id";

    /** Opens the page over the given screen; other contexts have no place to show it. */
    public static boolean open(Context context, String orderId, String travelId) {
        if (!(context instanceof FragmentActivity)) {
            return false;
        }
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            return false;
        }
        Bundle args = new Bundle();
        args.putString(PARAMS_OID, orderId);
        args.putString(PARAMS_TRAVEL_ID, travelId);
        TravelDetailFragment fragment = new TravelDetailFragment();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment)
                .addToBackStack(TravelDetailFragment.class.getName())
                .commit();
        return true;
    }
}
