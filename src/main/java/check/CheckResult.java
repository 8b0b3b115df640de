package check;

/** Outcome of checking an address request's parameters: 1 when they are complete, else the failing check's code. */
public class CheckResult {
    public static final int OK = 1;

    public final int code;

    public CheckResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public boolean isOk() {
        return code == OK;
    }
}
