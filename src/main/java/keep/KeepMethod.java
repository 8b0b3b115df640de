package keep;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Keeps methods out of shrinking: on a method, that method; on a class, its methods with these
 * modifiers (java.lang.reflect.Modifier bits) whose names match the regex.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface KeepMethod {
    int methodModifiers() default 1;

    String methodReg() default "\\w*";
}
