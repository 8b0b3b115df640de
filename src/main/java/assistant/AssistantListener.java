package assistant;

/** Hears the voice assistant of the navigation (the navigation view contract hands it on; no member is called). */
public interface AssistantListener {
}
