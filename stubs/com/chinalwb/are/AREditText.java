// Stand-in for the AndroidRichEditor library (com.chinalwb.are), which is not served by the Maven
// registry here. An EditText whose content is read and written as HTML via android.text.Html.
package com.chinalwb.are;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;

public class AREditText extends AppCompatEditText {

    public AREditText(Context context) {
        super(context);
    }

    public AREditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AREditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Replaces the content with the given HTML (without the blank lines closing its last paragraph). */
    public void fromHtml(String html) {
        Spanned parsed = Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
        int end = parsed.length();
        while (end > 0 && parsed.charAt(end - 1) == '\n') {
            end--;
        }
        setText(parsed.subSequence(0, end));
    }

    /** The content, styles included, as HTML. */
    public String getHtml() {
        return getText() == null ? "" : Html.toHtml(getText(), Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
    }

    /** Connects the toolbar whose buttons style this editor's selection. */
    public void setToolbar(ARE_ToolbarDefault toolbar) {
        toolbar.setEditText(this);
    }
}
