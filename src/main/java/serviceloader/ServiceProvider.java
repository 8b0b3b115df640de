package serviceloader;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Registers the class as an implementation of {@link #value()}, optionally under an alias. The
 * class is found at run time through its line in META-INF/services/&lt;value class name&gt;; the
 * alias is read from this annotation then (see {@link spi.ServiceLoader}).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceProvider {
    Class<?> value();

    String alias() default "";
}
