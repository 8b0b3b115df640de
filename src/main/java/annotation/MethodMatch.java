package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The methods of a class that a rule covers: by modifiers (java.lang.reflect.Modifier) and a name pattern. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MethodMatch {
    int methodModifiers();

    String methodReg();
}
