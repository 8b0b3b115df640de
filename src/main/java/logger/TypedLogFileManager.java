package logger;

import com.didi.sdk.logging.Type;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One file a day per log kind and process, in the log directory:
 * {@code <kind>_<process>_<yyyyMMdd>.log}.
 */
public class TypedLogFileManager extends LogFileManager {

    private final Type type;
    private final String processName;

    public TypedLogFileManager(Type type, String processName) {
        this.type = type;
        this.processName = processName;
    }

    @Override
    public String getFilePath() {
        File dir = LoggerContext.getInstance().getLogDir();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        String name = type.fileName + "_" + processName.replace(':', '_') + "_" + day + ".log";
        return dir == null ? name : new File(dir, name).getPath();
    }
}
