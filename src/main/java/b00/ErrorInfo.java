package b00;

/**
 * Description : 错误信息
 */


public class ErrorInfo {

    public final int code;

    public final String msg;

    /**
     * Not final, so a caller may later set a level that no longer matches the code.
     */
    public int level;

    public ErrorInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
        // Level is fixed from the code at construction; only 100000 and 100004 get levels 1 and 2,
        // every other code gets 3.
        resolveLevel(code);
    }

    /**
     * 规划错误码等级
     *
     * @param code
     */
    public final void resolveLevel(int code) {
        if (code == 100000) {
            level = 1;
        } else if (code == 100004) {
            level = 2;
        } else {
            level = 3;
        }
    }

    public int getLevel() {
        return level;
    }

}
