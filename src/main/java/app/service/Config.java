package app.service;

/** The configuration a {@link ServiceApi} implementation gives out. */
public interface Config {
}
