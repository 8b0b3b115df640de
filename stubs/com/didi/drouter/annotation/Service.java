// Stand-in for the DRouter SDK's service annotation: the interfaces (functions) a class serves; listed in META-INF/services.
package com.didi.drouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Service {
    Class<?>[] function();

    String[] alias() default {};

    int priority() default 0;
}
