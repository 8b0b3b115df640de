// Stand-in for the RPC framework's annotation: A request body field; the name "" spreads a Map argument into one field per entry.
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface BodyParameter {
    String value() default "";
}
