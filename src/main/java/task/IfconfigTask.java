package task;

import android.content.Context;

import com.didi.one.netdetect.model.DetectionItem;

import command.Command;
import command.CommandFactory;
import util.Reporter;

public class IfconfigTask implements DetectionTask<String> {

    public static final String IFCONFIG_TASK_KEY = "OND_IfconfigTask";
    public Context context;
    public Command.Callback<String> callback;

    public IfconfigTask(Context context) {
        this.context = context;
    }

    public IfconfigTask(Context context, Command.Callback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public String execute(DetectionItem configItem) {

        // 获取shell命令
        CommandFactory.Builder builder = new CommandFactory.Builder();


        // 执行shell命令
        Command command = builder.build(context);
        command.setCallback(callback);
        command.execute();

        // Joins the command's result and output with CRLF; a null from either becomes the text
        // "null".
        String result = command.getResult() + "\r\n" + command.getOutput();
        // The callback is optional; with only a context it stays null and no result is delivered.
        if (callback != null) {
            callback.onResult(result);
        }
        // 上报
        Reporter.report(IFCONFIG_TASK_KEY, result);

        return result;
    }

}
