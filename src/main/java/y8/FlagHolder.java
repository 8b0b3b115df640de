package y8;

/**
 * Mutable wrapper for one boolean; the field is public and writable.
 */
public class FlagHolder {
    public boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}
