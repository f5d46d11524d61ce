// Stand-in for the HtmlTextView library (org.sufficientlysecure.htmltextview), which is not served
// by the Maven registry here. Shows HTML converted with android.text.Html; links are clickable.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class HtmlTextView extends AppCompatTextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHtml(String html, Html.ImageGetter imageGetter) {
        // No tag handler is passed, so tags that android.text.Html lacks are dropped, whereas the
        // library adds its own handler.
        Spanned parsed = Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        int end = parsed.length();
        while (end > 0 && parsed.charAt(end - 1) == '\n') {
            end--;
        }
        setText(parsed.subSequence(0, end));
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
