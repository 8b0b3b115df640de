package com.didi.sdk.business.core.hotmap.mode;

import java.io.Serializable;

/** A feature tag of a recommended place; dataSource names where it came from. */
public class RecommendTag implements Serializable {
    public String name;
    public String dataSource;
}
