package app.service;

/** What a {@link ServiceApi} implementation updates to. */
public interface Target {
}
