package t00;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Registers the class as the service that implements {@link #value()}. Like {@link AutoRegister}, the class
 * is found at run time through its line in META-INF/services/&lt;value class name&gt; (see spi.ServiceLoader).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceProvider {
    Class<?> value();
}
