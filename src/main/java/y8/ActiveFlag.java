package y8;

/**
 * Mutable wrapper for one boolean; the field is public and writable.
 */
public class ActiveFlag {
    public boolean active;

    public ActiveFlag(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
