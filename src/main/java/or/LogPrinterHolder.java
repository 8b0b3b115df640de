package or;

public class LogPrinterHolder {

    /**
     * Public and unsynchronized, so a printer set on one thread may not be visible at once on
     * another.
     */
    public LogPrinter printer;

    private LogPrinterHolder() {
    }

    public static final LogPrinterHolder getInstance() {
        return LogPrinterHolder.Holder.getInstance();
    }

    public LogPrinter getPrinter() {
        return printer;
    }

    public void setPrinter(LogPrinter printer) {
        this.printer = printer;
    }


    /**
     * The instance is created when Holder is first initialised, on the first getInstance call. JVM
     * class initialisation guarantees a single instance.
     */
    public static class Holder {

        public static final LogPrinterHolder instance = new LogPrinterHolder();

        public static LogPrinterHolder getInstance() {
            return instance;
        }
    }
}
