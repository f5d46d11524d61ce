// Stand-in for the AndroidRichEditor library (com.chinalwb.are), which is not served by the Maven
// registry here. A row of Bold / Italic / Underline buttons that toggle that style on the
// selection of the AREditText it is connected to (or, if none was, the first one in its window).
package com.chinalwb.are.styles.toolbar;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.chinalwb.are.AREditText;

public class ARE_ToolbarDefault extends LinearLayout {

    private AREditText editText;

    public ARE_ToolbarDefault(Context context) {
        this(context, null);
    }

    public ARE_ToolbarDefault(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ARE_ToolbarDefault(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // Only three styles are offered. The library's default toolbar also has buttons for font
        // size, colour, lists, alignment, links and images.
        addButton("B", Typeface.BOLD);
        addButton("I", Typeface.ITALIC);
        addButton("U", -1);
    }

    public void setEditText(AREditText editText) {
        this.editText = editText;
    }

    /** style is a Typeface style for a StyleSpan, or -1 for an UnderlineSpan. */
    private void addButton(String label, int style) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setAllCaps(false);
        if (style >= 0) {
            button.setTypeface(Typeface.defaultFromStyle(style));
        } else {
            button.setPaintFlags(button.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        button.setOnClickListener(v -> toggle(style));
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /** Removes the style from the selection if it is there already, else applies it. */
    private void toggle(int style) {
        if (editText == null) {
            // Not connected: use the first AREditText in the same window.
            editText = findEditor(getRootView());
        }
        if (editText == null || editText.getText() == null) {
            return;
        }
        Editable text = editText.getText();
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        // With no selection, nothing happens. The library's buttons would instead switch the style
        // on for the text typed next.
        if (start < 0 || start == end) {
            return;
        }
        boolean removed = false;
        for (Object span : text.getSpans(start, end, Object.class)) {
            boolean matches = style < 0 ? span instanceof UnderlineSpan
                    : span instanceof StyleSpan && ((StyleSpan) span).getStyle() == style;
            if (!matches) {
                continue;
            }
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            text.removeSpan(span);
            // Keep the parts of the span that lie outside the selection.
            if (spanStart < start) {
                text.setSpan(copy(style), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (spanEnd > end) {
                text.setSpan(copy(style), end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            removed = true;
        }
        if (!removed) {
            text.setSpan(copy(style), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    private static AREditText findEditor(View view) {
        if (view instanceof AREditText) {
            return (AREditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AREditText found = findEditor(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Object copy(int style) {
        return style < 0 ? new UnderlineSpan() : new StyleSpan(style);
    }
}
