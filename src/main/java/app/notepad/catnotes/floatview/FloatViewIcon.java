/*
 * The small floating bubble drawn over other apps. It lazily creates the FloatViewEditor and swaps
 * the two windows. openEditor removes the bubble and adds the editor, and the editor adds the
 * bubble back when it leaves. overlayParams supplies the window layout for both.
 */
package app.notepad.catnotes.floatview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import app.notepad.catnotes.databinding.FloatviewIcoBinding;

/** The floating note bubble over other apps; a tap swaps it for the note editor. */
public class FloatViewIcon {

    private final Context context;
    private final WindowManager windowManager;
    private final FloatviewIcoBinding binding;
    private FloatViewEditor editor;
    private boolean inWindow = false;

    public FloatViewIcon(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        binding = FloatviewIcoBinding.inflate(LayoutInflater.from(context));
        binding.floatimage.setOnClickListener(v -> openEditor());
    }

    static WindowManager.LayoutParams overlayParams(boolean focusable) {
        // TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission. focusable=true gives
        // a full-width, centred window that takes input. focusable=false gives a wrap-content
        // window at the top end that never takes key input, so typing goes to the app beneath.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                focusable ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                focusable ? 0 : WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        lp.gravity = focusable ? Gravity.CENTER : Gravity.TOP | Gravity.END;
        return lp;
    }

    public boolean isInWindow() {
        return inWindow;
    }

    public void addToWindow() {
        if (inWindow) return;
        windowManager.addView(binding.getRoot(), overlayParams(false));
        inWindow = true;
    }

    public void removeFromWindow() {
        if (!inWindow) return;
        windowManager.removeView(binding.getRoot());
        inWindow = false;
    }

    /**
     * Returns null until the bubble has been tapped once.
     */
    public FloatViewEditor getEditor() {
        return editor;
    }

    void openEditor() {
        // The editor is built once and reused, so text not yet saved stays in it between openings.
        if (editor == null) editor = new FloatViewEditor(context, this);
        removeFromWindow();
        editor.addToWindow();
    }
}
