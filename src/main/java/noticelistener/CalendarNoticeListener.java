package noticelistener;

import noticestate.CalendarNoticeState;

/** Told when the calendar notice is shown or dismissed. */
public interface CalendarNoticeListener {
    void onShow(CalendarNoticeState state);

    void onDismiss();
}
