package or;

public class PrintHelper {

    /**
     * With no printer set, the output is silently dropped.
     */
    public static void print(String tag, String... args) {
        LogPrinter printer = LogPrinterHolder.getInstance().getPrinter();
        if (printer != null) {
            printer.print(tag, args);
        }
    }
}
