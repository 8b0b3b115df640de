package jz;

import android.content.Context;

/**
 * Plain settings holder that is filled only through Builder.
 */
public class Options {

    public boolean enabled;

    public Context context;

    public int mode;

    public Options() {

    }

    public int getMode() {
        return mode;
    }

    public boolean isEnabled() {
        return enabled;
    }


    public Context getContext() {
        return context;
    }

    /**
     * build returns the same mutable Options each time, so setters called after build still change
     * it.
     */
    public static class Builder {

        public Options options = new Options();

        public Builder setContext(Context context) {
            // Only the application context is kept, which avoids holding on to the caller's
            // shorter-lived context. A null context throws here.
            this.options.context = context.getApplicationContext();
            return this;
        }

        public Options build() {
            return options;
        }

        public Builder setEnabled(boolean enabled) {
            options.enabled = enabled;
            return this;
        }

        public Builder setMode(int mode) {
            options.mode = mode;
            return this;
        }
    }


}
