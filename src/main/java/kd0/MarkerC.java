package kd0;

/**
 * Marker Class
 */
public final class MarkerC {
}
