package resource;

/** Loads the assistant's icons for a page. */
public interface IconLoader {
}
