package rg0;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Forwards every interface call to one instance made from the given class.
 */
public class ClientInvocationHandler implements InvocationHandler {

    public Object target;

    public ClientInvocationHandler(Class<?> cls) throws InstantiationException, IllegalAccessException {
        // Needs a public no-argument constructor; otherwise construction fails with the declared
        // exceptions.
        target = cls.newInstance();
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper so callers see the exception the target actually
            // threw.
            throw e.getCause();
        }
    }

}
