package service;

/** The signed-in session a service works for. */
public interface ServiceHandle {
    String getToken();
}
