/*
 * Subclass of AppCompatEditText that adds no behaviour of its own. Its three constructors only
 * pass their arguments through, so it can be inflated from layout XML with or without a style
 * attribute.
 */
package app.notepad.catnotes;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The editor's text field for a note's content. */
public class NoteEditText extends AppCompatEditText {

    public NoteEditText(Context context) {
        super(context);
    }

    public NoteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
