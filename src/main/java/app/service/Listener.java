package app.service;

/** A listener that a {@link ServiceApi} implementation keeps and tells of its changes. */
public interface Listener {
}
