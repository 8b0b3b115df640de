package b10;

import android.app.Activity;

import com.didi.sdk.keyreport.ReportEntry;
import com.didi.sdk.keyreport.reportparameter.input.FixInfo;
import com.didichuxing.map.maprouter.sdk.base.OnekeyReportHook;
import com.didichuxing.map.maprouter.sdk.base.OnekeyReportListener;

public class ReportManager {

    public static final int REPORT_PAGE_HOTMAP = 3;
    public static final int REPORT_PAGE_ORDER = 5;
    public static final int REPORT_STATUS_PICKUP = 1;
    public static final int REPORT_STATUS_TRIP = 2;
    public static final int REPORT_STATUS_END = 3;

    /**
     * Lazily created with double-checked locking; the field is not volatile, so publication across
     * threads is not guaranteed by this code.
     */
    public static ReportManager mInstance;
    public Activity activity;
    public ReportEntry reportEntry;
    public ReportDataSource dataSource;
    public int pageType = REPORT_PAGE_HOTMAP;
    public int status = REPORT_STATUS_PICKUP;
    public boolean enabled = true;
    public static final String TAG = "ReportManager";

    public static ReportManager getInstance() {
        if (null == mInstance) {
            synchronized (ReportManager.class) {
                if (null == mInstance) {
                    mInstance = new ReportManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Destroys the entry with the data source's activity, so call this before the data source is
     * cleared.
     */
    public void clear() {
        if (dataSource != null && reportEntry != null) {
            reportEntry.destroy(dataSource.getActivity());
        }
        reportEntry = null;
        activity = null;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDataSource(ReportDataSource dataSource) {
        this.dataSource = dataSource;
        // Passing null removes the global listener, so no callback reads a null dataSource.
        if (dataSource != null) {
            // The listener always reads the current data source of this manager
            OnekeyReportHook.onekeyReportListener = new OnekeyReportListener() {
                @Override
                public Activity getActivity() {
                    // Reads the field on every call, so a later setDataSource swaps the source
                    // without reinstalling the listener.
                    return ReportManager.this.dataSource.getActivity();
                }

                @Override
                public String getOrderID() {
                    return ReportManager.this.dataSource.getOrderID();
                }

                @Override
                public int getOrderType() {
                    return ReportManager.this.dataSource.getOrderType();
                }

                @Override
                public String getTravelID() {
                    return ReportManager.this.dataSource.getTravelID();
                }

                @Override
                public FixInfo getFixInfo() {
                    return ReportManager.this.dataSource.getFixInfo();
                }

                @Override
                public String getOrderTag() {
                    return ReportManager.this.dataSource.getOrderTag();
                }

                @Override
                public String getExtraInfo() {
                    return ReportManager.this.dataSource.getExtraInfo();
                }

                @Override
                public String getPassengerID() {
                    return ReportManager.this.dataSource.getPassengerID();
                }
            };
        } else {
            OnekeyReportHook.onekeyReportListener = null;
        }

    }

    /**
     * Order matters: clear() needs dataSource to release the entry, then the global listener is
     * dropped so it holds no reference to this manager.
     */
    public void destroy() {
        clear();
        dataSource = null;
        OnekeyReportHook.onekeyReportListener = null;
    }
}
