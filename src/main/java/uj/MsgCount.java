package uj;

/** A change of the message count of one tab (a negative count: messages read). */
public final class MsgCount {

    public final int tabType;
    public final int count;

    public MsgCount(int tabType, int count) {
        this.tabType = tabType;
        this.count = count;
    }
}
