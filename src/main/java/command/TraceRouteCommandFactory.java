package command;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Makes the route trace of the network diagnosis: one ping per TTL from 1 up until the host answers. */
public final class TraceRouteCommandFactory {
    public static final int TYPE_IPV4 = 0;
    public static final int TYPE_IPV6 = 1;
    public static final int MAX_HOPS = 30;

    private TraceRouteCommandFactory() {
    }

    public static class Builder {
        String host;
        int type;

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Command build(Context context) {
            return new TraceRouteCommand(host, type);
        }
    }

    /** Pings with TTL 1..MAX_HOPS; stops at the first TTL the host itself answers, or at the first error. */
    static final class TraceRouteCommand extends Command {
        final String host;
        final int type;

        TraceRouteCommand(String host, int type) {
            this.host = host;
            this.type = type;
            this.timeoutSeconds = 5;
        }

        @Override
        public void execute() {
            for (int ttl = 1; ttl <= MAX_HOPS; ttl++) {
                List<String> line = new ArrayList<>();
                line.add(type == TYPE_IPV6 ? "ping6" : "ping");
                line.add("-c");
                line.add("1");
                line.add("-t");
                line.add(String.valueOf(ttl));
                line.add(host);
                onLine("hop " + ttl);
                result = run(line);
                if (!"exit=1".equals(result)) {
                    // exit 0: the host answered; an error or other code ends the trace too
                    break;
                }
            }
        }
    }
}
