package command;

import android.content.Context;

/** Makes the interface-listing command of the network diagnosis. */
public final class CommandFactory {

    private CommandFactory() {
    }

    public static class Builder {
        public Command build(Context context) {
            return new Command("ifconfig", "-a");
        }
    }
}
