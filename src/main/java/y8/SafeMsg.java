package y8;

import androidx.annotation.NonNull;

public class SafeMsg {
    public String message;

    public SafeMsg(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * A null message prints as "SafeMsg(null)"; this method never returns null.
     */
    @NonNull
    @Override
    public String toString() {
        return "SafeMsg(" + message + ")";
    }
}
