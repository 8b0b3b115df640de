package spi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Registers the class as an implementation of {@link #value()}: it is listed in
 * META-INF/services/&lt;value class name&gt; and found there by {@link ServiceLoader}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceImpl {
    Class<?> value();
}
