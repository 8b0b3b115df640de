package sr;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a type as part of a module's public API (kept as is by shrinking). */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Public {
}
