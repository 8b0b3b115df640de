package holder;

/**
 * Holds a single status string.
 */
public class StatusHolder {

    /**
     * Public and writable directly, so a value set here bypasses setStatus.
     */
    public String status;

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

}
