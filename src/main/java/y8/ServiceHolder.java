package y8;

import service.ServiceHandle;

/**
 * Holds a ServiceHandle by reference; null is accepted.
 */
public class ServiceHolder {
    public ServiceHandle handle;

    public ServiceHolder(ServiceHandle handle) {
        this.handle = handle;
    }

    public ServiceHandle getHandle() {
        return handle;
    }
}
