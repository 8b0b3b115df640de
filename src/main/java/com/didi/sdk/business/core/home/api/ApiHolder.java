package com.didi.sdk.business.core.home.api;

/**
 * Marker parameter type of the {@link CalendarNoticeServiceImpl} constructor used by its holder.
 */
public final class ApiHolder {

}
