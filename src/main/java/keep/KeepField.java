package keep;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Keeps a field out of shrinking; desc says what it holds. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface KeepField {
    String desc() default "";
}
