package com.peltelin.driver.order_serving.tripend;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndOrderInfo;
import com.peltelin.driver.util.StringUtil;

import util.CollectionUtil;

import appcontext.AppContextHolder;

public class TripEndController {
    /**
     * A non-empty server title wins; otherwise scenes 1, 2 and 3 map to detail, end and canceled
     * titles, and any other scene gives null.
     */
    public String getPageTitle(@NonNull Context context, @Nullable String pageTitle, int scene) {
        if (!StringUtil.isEmpty(pageTitle)) {
            return pageTitle;
        }
        if (scene != 1) {
            if (scene != 2) {
                if (scene != 3) {
                    return null;
                }
                return context.getString(R.string.hh_main_title_trip_canceled);
            }
            return context.getString(R.string.hh_main_title_trip_end);
        }
        return context.getString(R.string.hh_main_title_trip_detail);
    }

    // Switches to the canceled scene (3) when every order has status 7, 11 or 12.
    public int resolveScene(int scene, TripEndDetail tripEndDetail) {
        // A null detail or empty order list keeps the given scene unchanged.
        if (tripEndDetail != null && !CollectionUtil.isEmpty(tripEndDetail.getOrderList())) {
            boolean allClosed = true;
            for (TripEndOrderInfo tripEndOrderInfo : tripEndDetail.getOrderList()) {
                // One order outside 7, 11 and 12 keeps the scene; e.g. statuses {7, 12} give 3,
                // {7, 5} keep the input.
                if (7 != tripEndOrderInfo.status && 11 != tripEndOrderInfo.status && 12 != tripEndOrderInfo.status) {
                    allClosed = false;
                }
            }
            if (allClosed) {
                return 3;
            }
            return scene;
        }
        return scene;
    }

    /**
     * Both checks currently mean the detail scene only; keep them in step if one changes.
     */
    public boolean isDetailScene(int scene) {
        return scene == 1;
    }

    public boolean needShowDetail(int scene) {
        return scene == 1;
    }

    /**
     * Fallback order: pay type text, then pay status title, then a local paid or unpaid label
     * where isPay 0 means unpaid.
     */
    public String getPayStatusText(@NonNull TripEndDetail tripEndDetail) {
        if (!StringUtil.isEmpty(tripEndDetail.payTypeTxt)) {
            return tripEndDetail.payTypeTxt;
        }
        if (!StringUtil.isEmpty(tripEndDetail.payStatusTitle)) {
            return tripEndDetail.payStatusTitle;
        }
        Context context = AppContextHolder.getContext();
        return tripEndDetail.isPay == 0 ? context.getString(R.string.hh_main_trip_end_order_wait_pay) : context.getString(R.string.hh_main_trip_end_order_pay);
    }
}
