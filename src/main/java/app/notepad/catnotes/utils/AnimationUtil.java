/*
 * Fades list rows in, with a start delay that grows with the row's position.
 */
package app.notepad.catnotes.utils;

import android.view.View;

/** List animations. */
public final class AnimationUtil {

    private AnimationUtil() {
    }

    /** Fades a row in; rows further down the first screen (position >= 0) start a little later. */
    public static void animateFadeIn(View view, int position) {
        view.setAlpha(0f);
        // Position 3 waits 150 ms, positions of 10 or more wait 500 ms, and a negative position
        // starts at once. The fade itself lasts 300 ms.
        view.animate().alpha(1f).setStartDelay(position < 0 ? 0 : Math.min(position, 10) * 50L).setDuration(300).start();
    }
}
