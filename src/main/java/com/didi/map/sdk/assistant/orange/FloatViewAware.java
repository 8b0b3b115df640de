package com.didi.map.sdk.assistant.orange;

/** Marks a presenter whose floating icon follows its status. */
public interface FloatViewAware {
}
