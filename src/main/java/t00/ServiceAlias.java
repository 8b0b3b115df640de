package t00;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Registers the class as an implementation of {@link #value()} under a name; it is listed in
 * META-INF/services/&lt;value class name&gt; (see spi.ServiceLoader, which reads the alias).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceAlias {
    String alias();

    Class<?> value();
}
