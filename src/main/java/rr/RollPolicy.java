package rr;

import java.io.File;
import java.util.Date;

public abstract class RollPolicy {

    public Date time = new Date();

    public abstract void roll();

    public abstract boolean delete(File file);

    public abstract File getFile();

    public abstract String getName();

    /**
     * Mutates the shared Date, so holders of time see the change.
     */
    public void setTime(long millis) {
        time.setTime(millis);
    }
}
