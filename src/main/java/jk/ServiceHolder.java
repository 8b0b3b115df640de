package jk;

/**
 * The app's own set of module services, registered in the module registry while the call module
 * is enabled.
 */
public class ServiceHolder {
}
