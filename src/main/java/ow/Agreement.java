package ow;

/**
 * Holds the user's choice among the three AGREE constants, plus a document id.
 */
public class Agreement {
    // 不同意
    public static final int AGREE_NO = 0;
    // 同意
    public static final int AGREE = 1;
    // 取消
    public static final int AGREE_CANCEL = 2;

    public final int agree;
    public final String docId;

    public boolean isAgreeNo() {
        return agree == AGREE_NO;
    }

    public boolean isAgree() {
        return agree == AGREE;
    }

    /**
     * The default means cancelled, with an empty docId. Both isAgreeNo() and isAgree() return
     * false for it.
     */
    public Agreement() {
        this(AGREE_CANCEL, "");
    }

    public Agreement(int agree, String docId) {
        this.agree = agree;
        this.docId = docId;
    }
}
