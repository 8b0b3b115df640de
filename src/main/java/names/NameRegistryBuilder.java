package names;

/** Marker argument of NameRegistry's holder constructor; it carries nothing. */
public final class NameRegistryBuilder {
}
