package et;

import com.didi.sdk.push.manager.DPushType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Declares the push channel a message class comes on and the numeric push topics it is delivered on. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageMeta {
    DPushType type();

    int[] topicInt() default {};
}
