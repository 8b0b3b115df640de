package resource;

/** Gives an assistant page its resources. */
public interface ResourceProvider {
}
