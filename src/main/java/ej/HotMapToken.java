package ej;

/**
 * Marker parameter type for the {@link HotMapServiceDelegate} constructor used by its holder.
 */
public final class HotMapToken {
}
