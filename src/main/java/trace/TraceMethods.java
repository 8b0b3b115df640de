package trace;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Asks method tracing for the class's methods with these modifiers (java.lang.reflect.Modifier bits) whose names match the regex. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface TraceMethods {
    int methodModifiers() default 1;

    String methodReg() default "\\w*";
}
