package com.didi.sdk.business.core.home.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo;
import com.didi.sdk.foundation.tools.calendar.CalendarItem;

import org.junit.Test;

/** An order-boom notice becomes a calendar event only with a title and all three times. */
public class CalendarNoticeUtilsTest {

    @Test
    public void noticeBecomesCalendarEvent() {
        CalendarNoticeInfo info = new CalendarNoticeInfo();
        info.title = "Boom";
        info.badg = "x2";
        info.beginTime = 1_700_000_000L;
        info.timeLength = 3600L;
        info.registLimit = 1_700_000_000L - 1800;
        CalendarItem item = CalendarNoticeUtilsKt.toCalendarItem(info);
        assertEquals(new CalendarItem("x2", "Boom", 1_700_000_000_000L, 1_700_003_600_000L, 30), item);

        info.badg = null;
        assertEquals("", CalendarNoticeUtilsKt.toCalendarItem(info).getDescription());

        assertNull(CalendarNoticeUtilsKt.toCalendarItem(null));
        info.timeLength = null;
        assertNull(CalendarNoticeUtilsKt.toCalendarItem(info));
        info.timeLength = 3600L;
        info.title = "";
        assertNull(CalendarNoticeUtilsKt.toCalendarItem(info));
    }
}
