package retrofit2;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

/**
 * Adapts an invocation of an interface method into an HTTP call.
 *
 */
public abstract class ServiceMethod<T> {
  /**
   * Validates the method's return type and then builds the HTTP adapter.
   */
  public static <T> ServiceMethod<T> parseAnnotations(Retrofit retrofit, Method method) {
    RequestFactory requestFactory =
        RequestFactory.parseAnnotations(retrofit, method);

    Type returnType = method.getGenericReturnType();
    // Type variables and wildcards are rejected because the response type must be concrete to pick
    // a converter.
    if (Utils.hasUnresolvableType(returnType)) {
      throw Utils.methodError(
          method,
          "Method return type must not include a type variable or wildcard: %s",
          returnType);
    }
    // This checks only the primitive void; the Void wrapper class is not rejected here.
    if (returnType==void.class) {
      throw Utils.methodError(method, "Service methods cannot return void.");
    }

    return HttpServiceMethod.parseAnnotations(retrofit, method, requestFactory);
  }

  public abstract @Nullable
  T invoke(Object[] args);
}
