package address;

/**
 * Error number and message pair.
 */
public class ErrorInfo {
    public int no;
    public String msg;

    /**
     * Defaults msg to an empty string, so it is not null.
     */
    public ErrorInfo() {
        this.no = 0;
        this.msg = "";
    }

    public ErrorInfo(int no, String msg) {
        this.no = no;
        this.msg = msg;
    }
}
