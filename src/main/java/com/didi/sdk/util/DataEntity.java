package com.didi.sdk.util;

/**
 * Data attached to a dialog item's config; callers only pass it along.
 */
public class DataEntity {
}
