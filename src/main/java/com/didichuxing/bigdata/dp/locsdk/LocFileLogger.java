package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.telvevan.common.tracesdk.TraceSdkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class LocFileLogger
{

    public File logFile;

    public Context context;

    public Handler handler = null;

    /**
     * SimpleDateFormat is not thread-safe, and formatLog may be called from any thread that logs.
     */
    public static final SimpleDateFormat timeFormat =new SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH);

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);

    public static SimpleDateFormat getDateFormat()
    {
        return dateFormat;
    }

    public LocFileLogger()
    {
    }



    public void info(String format, Object... args)
    {
        writeToFile(formatLog("I", format, args));
    }

    public void warn(String format, Object... args)
    {
        writeToFile(formatLog("W", format, args));
    }

    public void error(String format, Object... args)
    {
        writeToFile(formatLog("E", format, args));
    }

    public static String formatLog(String logLevel, String format, Object... args)
    {
        // Returns null for a null level or format, and also when formatting throws, for example on
        // a mismatched format argument.
        if(logLevel == null || format == null)
            return null;

        try
        {
            StringBuilder builder = new StringBuilder(256);
            // format : HH:mm:ss.SSS
            builder.append(timeFormat.format(new Date())).append(' ');

            builder.append(logLevel).append('/');
            // Uses the device locale, so numbers may be written with locale-specific digits or
            // separators.
            builder.append(String.format(Locale.getDefault(), format, args));
            return builder.toString();
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public final void writeToFile(final String string)
    {
        final Context context = this.context;
        final Handler handler = this.handler;
        final File dir = this.logFile;

        // Does nothing until init and setLogFile have both been called; messages sent before then
        // are dropped.
        if(context == null || handler == null || dir == null)
            return;

        // All writes run one after another on the logger thread, so lines keep their order and the
        // caller never blocks on I/O.
        handler.post(new Runnable() {
            @Override
            public void run()
            {
                FileOutputStream fos = null;

                try
                {
                    if(!dir.exists())
                        dir.mkdirs();

                    // Creates one file per day inside logFile, which is treated as a directory;
                    // each write appends to that day's file.
                    String logFileName = TraceSdkUtils.getFileNamePrefix(context) +
                            "_locsdk_" + getDateFormat().format(new Date()) + ".txt";
                    File file = new File(dir, logFileName);
                    fos = new FileOutputStream(file, true);
                    OutputStreamWriter osw = new OutputStreamWriter(fos , Charset.forName("UTF-8"));
                    osw.write(string);
                    osw.write("\n");
                    osw.flush();
                    osw.close();
                }catch (Exception e)
                {

                }finally {
                    // Closing fos again after osw.close is harmless, and it releases the stream if
                    // the write threw.
                    try
                    {
                        if(fos != null)
                            fos.close();
                    }
                    catch (Exception e)
                    {

                    }
                }
            }
        });

    }

    public void init(Context context)
    {
        // The application context is kept so the logger does not hold an Activity.
        this.context = context.getApplicationContext();
        // Calling init again reuses the existing thread, but after release it starts a new one.
        if(handler == null)
        {
            HandlerThread handlerThread = new HandlerThread("LocSDKFileLoggerThread");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
    }

    public void setLogFile(File file)
    {
        logFile = file;
    }

    public void release()
    {
        if(handler != null)
        {
            // Pending writes are discarded, not flushed.
            handler.removeCallbacksAndMessages(null);
            handler.getLooper().quit();
            handler = null;
        }
    }
}
