package com.selviro.lib.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Logging for the whole app: every line goes to logcat and, once the application context is
 * known, is also appended to a daily file in the log directory (one file per day, named by the
 * date; see getLogPath).
 */
public class LogUtil {

    private static final String LOG_DIR_NAME = "log";
    private static final String LOG_FILE_NAME = "app.log";
    private static final ExecutorService writer = Executors.newSingleThreadExecutor();

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        write("I", tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        write("D", tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        write("E", tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
        write("W", tag, msg);
    }

    /** Same as warn. */
    public static void warning(String tag, String msg) {
        warn(tag, msg);
    }

    /** Same as error. */
    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    /** Same as info. */
    public static void log(String tag, String msg) {
        info(tag, msg);
    }

    /** Same as debug. */
    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    /** Same as error. */
    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    /** Logs a result code: 0 is success (info), anything else is an error. */
    public static void logCode(String msg, int code, String tag) {
        if (code == 0) {
            info(tag, msg + " code = " + code);
        } else {
            error(tag, msg + " code = " + code);
        }
    }

    /** The directory that holds the log files, or "" while no context is known. */
    public static String getLogDir() {
        Context context = ContextUtil.getAppContext();
        if (context == null) {
            return "";
        }
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, LOG_DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The path prefix of the log files of the given day: the log directory and the date, so
     * appending a file name ("app.log") gives that day's file.
     */
    public static String getLogPath(Date date) {
        String dir = getLogDir();
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        return dir + File.separator + day + "_";
    }

    private static void write(String level, String tag, String msg) {
        if (ContextUtil.getAppContext() == null) {
            return;
        }
        final Date now = new Date();
        final String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now)
                + " " + level + "/" + tag + ": " + msg + "\n";
        writer.execute(() -> {
            try (FileWriter fileWriter = new FileWriter(getLogPath(now) + LOG_FILE_NAME, true)) {
                fileWriter.write(line);
            } catch (IOException e) {
                Log.e("LogUtil", "write log error = " + e.getMessage());
            }
        });
    }
}
