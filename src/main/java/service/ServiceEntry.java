package service;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Registers an implementation of value (listed in META-INF/services/&lt;value&gt;) under an alias;
 * spi.ServiceLoader finds it by that alias.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceEntry {
    String alias() default "";

    Class<?> value();
}
