package serviceannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Registers an implementation of {@link #value()}, optionally under an alias. The class is also
 * listed in META-INF/services/&lt;value&gt;, which spi.ServiceLoader reads; it reads the alias
 * from this annotation.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceProvider {
    Class<?> value();

    String alias() default "";
}
