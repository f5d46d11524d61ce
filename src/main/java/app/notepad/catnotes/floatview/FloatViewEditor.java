/*
 * The floating note's editor window, shown over other apps in place of the bubble. FloatViewIcon
 * creates it on the first tap and passes itself in so the editor can hand control back.
 * addToWindow and removeFromWindow are guarded by inWindow, so calling either twice does nothing.
 * The back, submit and open-app buttons all return to the bubble through backToIcon. The close
 * button instead sends ShowService the extra open=false.
 */
package app.notepad.catnotes.floatview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.Toast;

import app.notepad.catnotes.R;
import app.notepad.catnotes.configs.Configs;
import app.notepad.catnotes.data.DatabaseManager;
import app.notepad.catnotes.databinding.FloatviewEditorBinding;
import app.notepad.catnotes.model.Note;

/** The floating note's editor: saves the typed text as a new note. */
public class FloatViewEditor {

    private final Context context;
    private final FloatViewIcon icon;
    private final WindowManager windowManager;
    private final FloatviewEditorBinding binding;
    /**
     * Tracks whether the root is attached, because WindowManager throws when asked to add a view
     * twice or to remove a view that was never added.
     */
    private boolean inWindow = false;

    FloatViewEditor(Context context, FloatViewIcon icon) {
        this.context = context;
        this.icon = icon;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        binding = FloatviewEditorBinding.inflate(LayoutInflater.from(context));
        binding.editorBack.setOnClickListener(v -> backToIcon());
        binding.editorSubmit.setOnClickListener(v -> {
            submit(true);
            backToIcon();
        });
        binding.editorClose.setOnClickListener(v ->
                context.startService(new Intent(context, ShowService.class).putExtra("open", false)));
        // Saves first so the text is kept, then opens the app's launch activity.
        // FLAG_ACTIVITY_NEW_TASK lets an activity start from a context that is not an activity.
        binding.editorCont.setOnClickListener(v -> {
            submit(true);
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch != null) context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            backToIcon();
        });
    }

    public boolean isInWindow() {
        return inWindow;
    }

    public void addToWindow() {
        if (inWindow) return;
        // Focusable params make the editor full width and able to receive keyboard input, unlike
        // the bubble.
        windowManager.addView(binding.getRoot(), FloatViewIcon.overlayParams(true));
        inWindow = true;
    }

    public void removeFromWindow() {
        if (!inWindow) return;
        windowManager.removeView(binding.getRoot());
        inWindow = false;
    }

    /** Stores the text as a note in the first category and clears the field; showToast tells the user. */
    public void submit(boolean showToast) {
        // Emptiness is judged on the trimmed text, so blank or whitespace-only input saves nothing
        // and leaves the field as it was.
        String text = binding.edittext.getText().toString().trim();
        if (text.isEmpty()) return;
        DatabaseManager db = new DatabaseManager(context);
        Note note = new Note();
        // The title is the first line only. For example, "Buy milk\nand eggs" gives the title "Buy
        // milk", while the content keeps both lines.
        note.setTittle(text.split("\n", 2)[0]);
        note.setContent(text);
        note.setLastEdit(System.currentTimeMillis());
        note.setCategory(db.getFirstCategory());
        // The media, location and important fields get empty strings rather than staying unset,
        // and crypted is set to "0".
        note.setPicture("");
        note.setVideo("");
        note.setVoice("");
        note.setLongitude("");
        note.setLatitude("");
        note.setImportant("");
        note.setCrypted("0");
        note.setReminder(Configs.REMINDER_NONE);
        db.insertNote(note);
        // The field is cleared only after insertNote returns, so if the insert throws, the text
        // stays.
        binding.edittext.setText("");
        if (showToast) Toast.makeText(context, R.string.guardardo, Toast.LENGTH_SHORT).show();
    }

    private void backToIcon() {
        removeFromWindow();
        icon.addToWindow();
    }
}
