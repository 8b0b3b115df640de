package app.service;

/** Marker parameter type of the {@link ServiceFacade} constructor that its holder calls. */
public final class ServiceParams {

    private ServiceParams() {
    }
}
