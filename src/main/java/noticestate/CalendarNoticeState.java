package noticestate;

import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo;

/**
 * What the calendar notice shows: the reminder it is about and whether the driver has added it.
 */
public class CalendarNoticeState {
    public final CalendarNoticeInfo info;
    public final boolean added;

    public CalendarNoticeState(CalendarNoticeInfo info, boolean added) {
        this.info = info;
        this.added = added;
    }

    public CalendarNoticeInfo getInfo() {
        return info;
    }

    public boolean isAdded() {
        return added;
    }
}
