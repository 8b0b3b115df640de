package com.didi.sdk.business.core.locationreport.api;

import androidx.annotation.Nullable;

import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import spi.ServiceMarker;

@ServiceMarker
public interface LocationReportBusinessServiceProvider {
    void addReportListener(IReportListener reportListener);

    void removeReportListener(IReportListener reportListener);

    void startReport();

    void pauseReport();

    void resumeReport();

    void updateOrderFilter(@Nullable FilterOrderI filterOrder);

    List<IReportListener> getReportListeners();

    /**
     * Expected to be one of the BizStatus constants.
     */
    void setBizStatus(@BizStatus int bizStatus);

    void reset();

    void init();

    /**
     * CLASS retention keeps this annotation out of runtime reflection; it only marks which int
     * values are allowed.
     */
    @Retention(RetentionPolicy.CLASS)
    @interface BizStatus {
        /**
         * The off and on values lie far from the order-serving value, so the three states cannot
         * be confused.
         */
        int STATUS_OFF = 10000;
        int STATUS_ON = 9999;
        int STATUS_ORDER_SERVING = 1;
    }
}
