package task;

import android.content.Context;
import android.text.TextUtils;

import com.didi.one.netdetect.model.DetectionItem;

import java.net.MalformedURLException;
import java.net.URL;

import command.Command;
import command.TraceRouteCommandFactory;
import util.NetAddressUtils;
import util.Reporter;

public class TraceRouteTask implements DetectionTask<String> {

    public static final String TRACE_ROUTE_TASK_KEY = "OND_TraceRouteTask";
    public Context context;
    /**
     * Passed to the command builder; left at 0 unless setType is called before execute.
     */
    public int type;
    public Command.Callback<String> callback;

    public TraceRouteTask(Context context) {
        this.context = context;
    }

    public TraceRouteTask(Context context, Command.Callback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public String execute(DetectionItem configItem) {

        // An empty or null URL skips the trace and returns null without reporting.
        if (TextUtils.isEmpty(configItem.url)) {
            return null;
        }

        TraceRouteCommandFactory.Builder builder = new TraceRouteCommandFactory.Builder();
        try {

            String ip = NetAddressUtils.isIp(configItem.url) ? configItem.url : new URL(configItem.url).getHost();

            builder.setHost(ip).setType(type);

            Command command = builder.build(context);
            command.setCallback(callback);
            command.execute();

            String result = command.getResult() + "\r\n" + command.getOutput();
            if (callback != null) {
                callback.onResult(result);
            }
            Reporter.report(TRACE_ROUTE_TASK_KEY, result);

            return result;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setType(int type) {
        this.type = type;
    }
}
