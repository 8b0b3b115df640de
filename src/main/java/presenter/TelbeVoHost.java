package presenter;

/** The page that hosts a wake scene, registered with the scene's record. */
public interface TelbeVoHost {
}
