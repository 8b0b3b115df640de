package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * CLASS retention means this is not visible through runtime reflection.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD})
public @interface FieldName {
    String name() default "";
}
