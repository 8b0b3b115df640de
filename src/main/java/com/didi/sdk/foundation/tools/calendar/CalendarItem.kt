package com.didi.sdk.foundation.tools.calendar

/**
 * An event for the device calendar: its description, title, start and end (ms since the epoch), and
 * the reminder, in minutes before the start.
 */
data class CalendarItem(
    val description: String,
    val title: String,
    val startMillis: Long,
    val endMillis: Long,
    val reminderMinutes: Int,
)
