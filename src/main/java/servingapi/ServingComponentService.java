package servingapi;

/** The serving part's components offered to other parts (none are offered). */
public interface ServingComponentService {
}
