package jk;

/**
 * The app's own set of module services, registered in the module registry unless the call module
 * takes their place.
 */
public class ServiceHolder {
}
