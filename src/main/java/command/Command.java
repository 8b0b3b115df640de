package command;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** A shell command run to its end (at most timeoutSeconds): its output, and a result line with the exit code or error. */
public class Command {
    public static final int DEFAULT_TIMEOUT_SECONDS = 20;

    /** Gets each output line while the command runs. */
    public interface Callback<T> {
        void onResult(T result);
    }

    protected final List<String> argv;
    protected int timeoutSeconds = DEFAULT_TIMEOUT_SECONDS;
    protected Callback<String> callback;
    protected String result;
    protected final StringBuilder output = new StringBuilder();

    public Command(String... argv) {
        this.argv = Arrays.asList(argv);
    }

    public void setCallback(Callback<String> callback) {
        this.callback = callback;
    }

    public void execute() {
        result = run(argv);
    }

    /** Runs one command line, appending its lines to the output; answers "exit=N", "timeout" or "error: ...". */
    protected String run(List<String> line) {
        try {
            Process p = new ProcessBuilder(line).redirectErrorStream(true).start();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
                String s;
                while ((s = r.readLine()) != null) {
                    onLine(s);
                }
            }
            if (!p.waitFor(timeoutSeconds, TimeUnit.SECONDS)) {
                p.destroyForcibly();
                return "timeout";
            }
            return "exit=" + p.exitValue();
        } catch (IOException e) {
            return "error: " + e.getMessage();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return "error: interrupted";
        }
    }

    protected void onLine(String line) {
        if (output.length() > 0) {
            output.append('\n');
        }
        output.append(line);
        if (callback != null) {
            callback.onResult(line);
        }
    }

    public String getResult() {
        return result;
    }

    public String getOutput() {
        return output.toString();
    }
}
