package d1;

/**
 * A function-router request for a service type, as b1.RouterHelper.service hands it out.
 */
public class ServiceRequest<T> extends FunctionRouter<T> {

    public ServiceRequest(Class<T> funcClz) {
        super(funcClz);
    }

    public static <T> ServiceRequest<T> forClass(Class<T> clazz) {
        return new ServiceRequest<>(clazz);
    }
}
