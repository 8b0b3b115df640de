package com.didi.sdk.business.core.broadorder.filter.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks an activity's policy for new broadcast orders (read at run time). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface OrderFiltering {
    OrderFilteringPolicy value();
}
