/*
 * Forwards every call unchanged to the LogUtil method of the same name, with the same arguments,
 * and returns its result where there is one. Apart from the shared date format, the class keeps no
 * state of its own.
 */
package app.common;

import com.selviro.lib.util.LogUtil;

/** The app's logger under this package's name; the logging itself is {@link LogUtil}'s. */
public final class Logger {
    /** The time format of the lines written to the log file. */
    public static final java.text.SimpleDateFormat DATE_FORMAT = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", java.util.Locale.US);

    /**
     * The constructor is private, so the class is used only through its static methods.
     */
    private Logger() {
    }

    public static void info(String tag, String message) {
        LogUtil.info(tag, message);
    }

    public static void debug(String tag, String message) {
        LogUtil.debug(tag, message);
    }

    public static void error(String tag, String message) {
        LogUtil.error(tag, message);
    }

    public static void warn(String tag, String message) {
        LogUtil.warn(tag, message);
    }

    public static void log(String tag, String message) {
        LogUtil.log(tag, message);
    }

    /**
     * The short names e and d, and logError and warning, are separate LogUtil entry points beside
     * error, debug and warn. Each one still calls only its same-named counterpart.
     */
    public static void e(String tag, String message) {
        LogUtil.e(tag, message);
    }

    public static void d(String tag, String message) {
        LogUtil.d(tag, message);
    }

    public static void logError(String tag, String message) {
        LogUtil.logError(tag, message);
    }

    public static void warning(String tag, String message) {
        LogUtil.warning(tag, message);
    }

    /**
     * Returns the LogUtil path of the log file for the given date.
     */
    public static String getLogPath(java.util.Date date) {
        return LogUtil.getLogPath(date);
    }

    public static String getLogDir() {
        return LogUtil.getLogDir();
    }
}
