package spi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Registers the class as an implementation of {@link #value()}, like {@link ServiceProvider}: it is
 * found through its line in META-INF/services/&lt;value class name&gt;.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProvidesService {
    Class<?> value();

    String alias() default "";
}
