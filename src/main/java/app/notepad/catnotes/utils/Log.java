/*
 * Wraps android.util.Log so that error messages and exception traces are all logged through one
 * place.
 */
package app.notepad.catnotes.utils;

/** The app's log: hands on to android.util.Log. */
public final class Log {

    private Log() {
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    /**
     * The whole stack trace goes out as a single error entry under the fixed tag catnotes.
     */
    public static void printStackTrace(Exception e) {
        android.util.Log.e("catnotes", android.util.Log.getStackTraceString(e));
    }
}
