/*
 * Two static helpers for the RSS screens: an error dialog for a failed load, and a fade-in for a
 * view shown after loading.
 */
package app.notepad.rssfeeds;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.notepad.catnotes.R;

/** Small screen helpers of the RSS reader. */
public class Helper {

    /** Tells that the feed could not be loaded, with an optional hint for a bad address. */
    public static void noConnection(Activity activity, String debugInfo) {
        // An activity that is already finishing gets no dialog.
        if (activity.isFinishing()) return;
        String message = activity.getString(R.string.rss_no_connection);
        // Extra detail goes after a blank line; a null leaves just the plain message.
        if (debugInfo != null) message = message + "\n\n" + debugInfo;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.connectionfailed)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /** Fades in a view that was hidden while loading; background is the layout holding it. */
    public static void revealView(View toBeRevealed, View background) {
        toBeRevealed.setAlpha(0f);
        toBeRevealed.setVisibility(View.VISIBLE);
        // background only supplies the resources for the system's short animation duration.
        toBeRevealed.animate().alpha(1f).setDuration(background.getResources().getInteger(android.R.integer.config_shortAnimTime));
    }
}
